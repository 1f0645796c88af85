// Stand-in for the mobile ads SDK's full-screen content callback (FullScreenContentCallback), used under its letter name.
package b.h.b.c.a;

public abstract class l_2 {

    /** onAdShowedFullScreenContent. */
    public void e() {
    }

    /** onAdDismissedFullScreenContent. */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void c(a adError) {
    }
}
