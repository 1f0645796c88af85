// Stand-in for Play Core's task listener queue, used under its letter name.
package b.h.b.e.a.h;

import java.util.ArrayDeque;

public class q<T> {
    private final ArrayDeque<g_2<T>> queue = new ArrayDeque<>();

    /** Queues a listener until the task is complete. */
    public synchronized void a(g_2<T> listener) {
        queue.add(listener);
    }

    /** Tells each queued listener once the task is complete, then forgets it. */
    void b(r<T> task) {
        while (task.complete) {
            g_2<T> next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.b(task);
        }
    }
}
