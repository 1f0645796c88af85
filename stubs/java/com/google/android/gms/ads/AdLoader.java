// Stand-in for the mobile ads SDK's native ad loader (AdLoader).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    private final AdListener listener;

    public AdLoader(Context context, AdListener listener) {
        this.listener = listener;
    }

    /** loadAd: there is no ad to serve, so the listener hears of a no-fill on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new AdError(3, "No fill.")));
    }
}
