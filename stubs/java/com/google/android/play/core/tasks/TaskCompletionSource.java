// Stand-in for Play Core's task completion source (TaskCompletionSource).
package com.google.android.play.core.tasks;

public class TaskCompletionSource<T> {
    /** The task this source completes. */
    public final Task<T> task = new Task<>();

    /** setResult. */
    public void setResult(T result) {
        task.setResult(result);
    }
}
