// Stand-in for the mobile ads SDK's load listener of banner and native ads (AdListener).
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdFailedToLoad. */
    public void onAdFailedToLoad(AdError error) {
    }
}
