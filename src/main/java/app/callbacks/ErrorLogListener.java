package app.callbacks;

import com.tonyodev.fetch2core.Func;

public final class ErrorLogListener implements Func {

    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void call(Object o) {
        // Casts to Request and drops the error, which throws for any other type.
        com.tonyodev.fetch2.Request errorInfo = (com.tonyodev.fetch2.Request) o;
        // Request errors are ignored.
    }
}
