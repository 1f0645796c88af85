// Stand-in for the mobile ads SDK's full-screen content callback (FullScreenContentCallback).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /** onAdShowedFullScreenContent. */
    public void onAdShowedFullScreenContent() {
    }

    /** onAdDismissedFullScreenContent. */
    public void onAdDismissedFullScreenContent() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
