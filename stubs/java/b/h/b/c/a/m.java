// Stand-in for what the mobile ads SDK's full-screen ads (app-open, interstitial) share: callback and show.
package b.h.b.c.a;

import android.app.Activity;

public abstract class m {
    private l_2 callback;

    /** setFullScreenContentCallback. */
    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** show: nothing is drawn, so the ad reports shown and then dismissed at once. */
    public void d(Activity activity) {
        callback.e();
        callback.b();
    }
}
