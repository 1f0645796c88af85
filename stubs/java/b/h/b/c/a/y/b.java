// Stand-in for the mobile ads SDK's app-open ad load callback (AppOpenAdLoadCallback), used under its letter name.
package b.h.b.c.a.y;

public abstract class b {

    /** onAdLoaded. */
    public abstract void a(a ad);
}
