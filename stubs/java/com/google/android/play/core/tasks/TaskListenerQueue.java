// Stand-in for Play Core's task listener queue.
package com.google.android.play.core.tasks;

import java.util.ArrayDeque;

public class TaskListenerQueue<T> {
    private final ArrayDeque<CompletionListenerEntry<T>> queue = new ArrayDeque<>();

    /** Queues a listener until the task is complete. */
    public synchronized void add(CompletionListenerEntry<T> listener) {
        queue.add(listener);
    }

    /** Tells each queued listener once the task is complete, then forgets it. */
    void flush(Task<T> task) {
        while (task.complete) {
            CompletionListenerEntry<T> next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.deliver(task);
        }
    }
}
