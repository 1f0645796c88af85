package app.callbacks;

import asn.ark.miband6.activites.PrimaryScreen;

import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

public final class ReviewRequestListener implements b.h.b.e.a.h.a{
    public final PrimaryScreen screen;
    public final b.h.b.e.a.f.c reviewManager;

    public ReviewRequestListener(PrimaryScreen screen, b.h.b.e.a.f.c reviewManager) {
        this.screen=screen;
        this.reviewManager=reviewManager;
    }

    @Override
    public final void a(b.h.b.e.a.h.r task) {
        try {
            if (task.e()) {
                // The task result is cast to ReviewInfo. Any exception from this block, that cast
                // included, is swallowed below.
                b.h.b.e.a.h.r flow = reviewManager.a(screen, (ReviewInfo) task.d());
                ReviewNoopListener listener = ReviewNoopListener.IGNORE;
                Executor executor = b.h.b.e.a.h.e.a;
                // The flow's completion is routed to ReviewNoopListener.IGNORE on executor, so its
                // outcome never changes app state.
                flow.b.a(new b.h.b.e.a.h.g_2<>(executor, listener));
                flow.c();
            }
        } catch (Exception e) {
            // Asking for a review is optional; failures are ignored.
        }
    }
}
