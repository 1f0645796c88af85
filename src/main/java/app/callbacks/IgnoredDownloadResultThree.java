/*
 * Stateless Fetch Func<Error> with an empty body, reused through its static INSTANCE so callers
 * need not allocate one.
 */
package app.callbacks;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2core.Func;

public final class IgnoredDownloadResultThree implements Func<Error> {
    public static final IgnoredDownloadResultThree INSTANCE = new IgnoredDownloadResultThree();

    @Override
    public final void call(Error error) {
    }
}
