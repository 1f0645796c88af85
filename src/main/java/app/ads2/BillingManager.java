/*
 * Keeps the "remove ads" ownership flag in the "proMode" preferences in step with the billing
 * client. The constructor registers this object as the purchase listener and, when restore is
 * true, asks for owned purchases and writes the flag from the answer. launchPurchaseFlow starts a
 * purchase, and its outcome comes back through onPurchasesUpdated. A restore can set the flag to
 * false, while a purchase update only ever sets it to true.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Talks to the billing client: restores what the user owns and runs purchases. What the store
 * answers as owned is recorded in the "proMode" preferences.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public static final String logTag = "BillingManager";
    /**
     * Name of the preferences file, and REMOVE_ADS doubles as both the product id and the boolean
     * key inside it.
     */
    public static final String PREFS = "proMode";
    public static final String REMOVE_ADS = "asn.ark.removeads2";

    public final Activity activity;
    public final BillingClient billingClient;

    public BillingManager(Activity activity, boolean restore) {
        this.activity = activity;
        billingClient = new BillingClient(activity, this);
        if (restore) {
            // A response other than OK returns without writing, so the stored flag keeps its last
            // value.
            billingClient.queryPurchasesAsync((responseCode, purchases) -> {
                if (responseCode != BillingClient.OK) {
                    return;
                }
                // The flag is OR-ed over every owned purchase, so one matching purchase makes it
                // true and no match writes false.
                boolean removeAds = false;
                for (Purchase purchase : purchases) {
                    removeAds |= REMOVE_ADS.equals(purchase.getSku());
                }
                setRemoveAdsOwned(activity, removeAds);
            });
        }
    }

    /**
     * The result does not come back from this call; it arrives later in onPurchasesUpdated.
     */
    public void launchPurchaseFlow(Activity activity, String sku) {
        billingClient.launchBillingFlow(activity, sku);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        Log.d(logTag, "onPurchasesUpdated: " + responseCode);
        // A failed response, a null list and an empty list all end with the same "not completed"
        // toast and no preference change.
        if (responseCode != BillingClient.OK || purchases == null || purchases.isEmpty()) {
            Toast.makeText(activity, "Purchase not completed.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The thank-you toast shows even when none of the purchases is REMOVE_ADS; only a matching
        // purchase changes the flag.
        for (Purchase purchase : purchases) {
            if (REMOVE_ADS.equals(purchase.getSku())) {
                setRemoveAdsOwned(activity, true);
            }
        }
        Toast.makeText(activity, "Purchase completed. Thank you!", Toast.LENGTH_SHORT).show();
    }

    /**
     * apply() writes to disk asynchronously, so a read right after may already see the new value
     * in memory.
     */
    private static void setRemoveAdsOwned(Context context, boolean owned) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(REMOVE_ADS, owned);
        editor.apply();
    }
}
