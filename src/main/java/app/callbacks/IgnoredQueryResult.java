/*
 * No-op Fetch Func<Request>, shared through the static INSTANCE; the request passed in is ignored.
 */
package app.callbacks;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class IgnoredQueryResult implements Func<Request> {
    public static final IgnoredQueryResult INSTANCE = new IgnoredQueryResult();

    @Override
    public final void call(Request query) {
    }
}
