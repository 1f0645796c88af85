// Stand-in for the mobile ads SDK's interstitial ad (InterstitialAd).
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    /** load: succeeds at once; the callback hears on the main thread. */
    public static void load(Context context, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }
}
