// Stand-in for Play Core's task (Task), used under its letter name.
package b.h.b.e.a.h;

public class r<T> {
    /** Listeners waiting for completion. */
    public final q<T> b = new q<>();
    volatile boolean complete;
    private T result;
    private Exception error;

    /** Completes the task with a result. */
    void a(T value) {
        synchronized (this) {
            if (complete) {
                return;
            }
            result = value;
            complete = true;
        }
        b.b(this);
    }

    /** Fails the task. */
    public void b(Exception e) {
        synchronized (this) {
            if (complete) {
                return;
            }
            error = e;
            complete = true;
        }
        b.b(this);
    }

    /** Tells the queued listeners if the task is complete. */
    public void c() {
        b.b(this);
    }

    /** isSuccessful. */
    public boolean e() {
        return complete && error == null;
    }

    /** getResult. */
    public T d() {
        return result;
    }
}
