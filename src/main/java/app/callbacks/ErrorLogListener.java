/*
 * Fetch callback that receives a Request and does nothing with it; one shared instance is exposed
 * as INSTANCE.
 */
package app.callbacks;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class ErrorLogListener implements Func<Request> {

    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void call(Request request) {
        // Request errors are ignored.
    }
}
