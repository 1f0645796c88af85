// Stand-in for the mobile ads SDK's app-open ad (AppOpenAd) and its load callback (AppOpenAd.AppOpenAdLoadCallback).
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    /** load: succeeds at once; the callback hears on the main thread. */
    public static void load(Context context, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    /** The app-open ad's load callback (AppOpenAdLoadCallback). */
    public abstract static class AppOpenAdLoadCallback {

        /** onAdLoaded. */
        public abstract void onAdLoaded(AppOpenAd ad);
    }
}
