/*
 * Click listener that starts the remove-ads purchase through the screen's adHelper.
 */
package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.PrimaryScreen;

public final class RemoveAdsClickListener implements View.OnClickListener {

    public final PrimaryScreen screen;


    public RemoveAdsClickListener(PrimaryScreen primaryScreen) {
        screen = primaryScreen;
    }

    @Override
    public final void onClick(View view) {
        // Hands the screen and the product id "asn.ark.removeads2" to adHelper.launchPurchaseFlow.
        screen.adHelper.launchPurchaseFlow(screen,"asn.ark.removeads2");
    }
}
