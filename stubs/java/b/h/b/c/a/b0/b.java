// Stand-in for the mobile ads SDK's interstitial load callback (InterstitialAdLoadCallback), used under its letter name.
package b.h.b.c.a.b0;

public abstract class b {

    /** onAdLoaded. */
    public abstract void a(a ad);
}
