// Stand-in for the mobile ads SDK's banner view (AdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** setAdListener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd: there is no ad to serve, so the listener hears of a no-fill on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new AdError(3, "No fill.")));
    }
}
