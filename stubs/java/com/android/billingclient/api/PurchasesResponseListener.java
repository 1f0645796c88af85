// Stand-in for the Play billing client's purchases query listener (PurchasesResponseListener).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(int responseCode, List<Purchase> purchases);
}
