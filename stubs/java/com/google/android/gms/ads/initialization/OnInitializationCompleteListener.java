// Stand-in for the mobile ads SDK's init listener (OnInitializationCompleteListener).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    /** onInitializationComplete. */
    void onInitializationComplete();
}
