// Stand-in for Play Core's review request, used under its letter name: run by the store, it answers with a ReviewInfo.
package b.h.b.e.a.f;

import com.google.android.play.core.review.ReviewInfo;

public class f_2 implements Runnable {
    private final h_2 a;
    private final b.h.b.e.a.h.n_2 b;

    /** caller is the source again (PrimaryScreen passes one source for both). */
    public f_2(h_2 service, b.h.b.e.a.h.n_2 source, b.h.b.e.a.h.n_2 caller) {
        this.a = service;
        this.b = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        h_2.c.b(4, "review info received (%s)", new Object[]{a.b_4});
        ReviewInfo info = new ReviewInfo();
        b.b(info);
    }
}
