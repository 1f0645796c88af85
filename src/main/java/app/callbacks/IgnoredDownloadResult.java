/*
 * No-op Fetch Func<Error>, shared through the single static INSTANCE; the Error passed in is
 * discarded.
 */
package app.callbacks;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2core.Func;

public final class IgnoredDownloadResult implements Func<Error> {
    public static final IgnoredDownloadResult INSTANCE = new IgnoredDownloadResult();

    @Override
    public final void call(Error error) {
    }
}
