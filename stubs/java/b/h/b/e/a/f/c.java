// Stand-in for Play Core's review manager (ReviewManager), used under its letter name.
package b.h.b.e.a.f;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;

public class c {
    public final h_2 a;

    public c(h_2 service) {
        this.a = service;
    }

    /** launchReviewFlow: opens the store's review dialog; the flow is complete at once. */
    public b.h.b.e.a.h.r a(Activity activity, ReviewInfo info) {
        b.h.b.e.a.h.n_2<Void> flow = new b.h.b.e.a.h.n_2<>();
        Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            h_2.c.b(6, "review dialog not found (%s)", new Object[]{a.b_4});
        }
        flow.b(null);
        return flow.a;
    }
}
