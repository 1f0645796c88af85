// Stand-in for what the mobile ads SDK's full-screen ads (app-open, interstitial) share: callback and show.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    /** setFullScreenContentCallback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** show: nothing is drawn, so the ad reports shown and then dismissed at once. */
    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
