// Stand-in for Play Core's queued completion listener (a listener with its executor).
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class CompletionListenerEntry<T> {
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompletionListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener of the completed task on its executor. */
    void deliver(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
