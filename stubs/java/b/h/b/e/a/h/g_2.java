// Stand-in for Play Core's queued completion listener (a listener with its executor), used under its letter name.
package b.h.b.e.a.h;

import java.util.concurrent.Executor;

public class g_2<T> {
    private final Executor executor;
    private final a listener;

    public g_2(Executor executor, a listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener of the completed task on its executor. */
    void b(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
