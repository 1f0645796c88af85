// Stand-in for the Play billing client (BillingClient): answers unpaid; only a test's own call makes it answer paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no store here: a purchase flow ends as cancelled and a purchases query returns none.
 * Only tests call {@link #setOwnedForTest(String)}; nothing else (no key, date, setting, manifest
 * value or intent extra) changes the answer.
 */
public class BillingClient {
    /** BillingResponseCode.OK. */
    public static final int OK = 0;
    /** BillingResponseCode.USER_CANCELED. */
    private static final int USER_CANCELED = 1;

    private static volatile String ownedForTest;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the product the store answers as paid from now on; null for none. */
    public static void setOwnedForTest(String sku) {
        ownedForTest = sku;
    }

    /** launchBillingFlow: the listener hears of the outcome on the main thread. */
    public void launchBillingFlow(Activity activity, String sku) {
        main.post(() -> {
            List<Purchase> purchases = owned(sku);
            listener.onPurchasesUpdated(purchases.isEmpty() ? USER_CANCELED : OK, purchases);
        });
    }

    /** queryPurchasesAsync: the purchases the user owns, on the main thread. */
    public void queryPurchasesAsync(PurchasesResponseListener responseListener) {
        main.post(() -> responseListener.onQueryPurchasesResponse(OK, owned(ownedForTest)));
    }

    private static List<Purchase> owned(String sku) {
        List<Purchase> purchases = new ArrayList<>();
        String paid = ownedForTest;
        if (paid != null && paid.equals(sku)) {
            purchases.add(new Purchase(paid));
        }
        return purchases;
    }
}
