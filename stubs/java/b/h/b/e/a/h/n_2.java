// Stand-in for Play Core's task completion source (TaskCompletionSource), used under its letter name.
package b.h.b.e.a.h;

public class n_2<T> {
    /** The task this source completes. */
    public final r<T> a = new r<>();

    /** setResult. */
    public void b(T result) {
        a.a(result);
    }
}
