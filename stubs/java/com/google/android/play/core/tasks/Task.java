// Stand-in for Play Core's task (Task).
package com.google.android.play.core.tasks;

public class Task<T> {
    /** Listeners waiting for completion. */
    public final TaskListenerQueue<T> listeners = new TaskListenerQueue<>();
    volatile boolean complete;
    private T result;
    private Exception error;

    /** Completes the task with a result. */
    void setResult(T value) {
        synchronized (this) {
            if (complete) {
                return;
            }
            result = value;
            complete = true;
        }
        listeners.flush(this);
    }

    /** Fails the task. */
    public void setException(Exception e) {
        synchronized (this) {
            if (complete) {
                return;
            }
            error = e;
            complete = true;
        }
        listeners.flush(this);
    }

    /** Tells the queued listeners if the task is complete. */
    public void flushListeners() {
        listeners.flush(this);
    }

    /** isSuccessful. */
    public boolean isSuccessful() {
        return complete && error == null;
    }

    /** getResult. */
    public T getResult() {
        return result;
    }
}
