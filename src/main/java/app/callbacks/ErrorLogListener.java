package app.callbacks;

import b.a.b.m_2;

public final class ErrorLogListener implements m_2 {

    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void a(Object o) {
        // Casts to b.a.a.q and drops the error, which throws for any other type.
        b.a.a.q errorInfo = (b.a.a.q) o;
        // Request errors are ignored.
    }
}
