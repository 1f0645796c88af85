// Stand-in for the mobile ads SDK's interstitial load callback (InterstitialAdLoadCallback).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    /** onAdLoaded. */
    public abstract void onAdLoaded(InterstitialAd ad);
}
