package g.t;

import android.content.Context;

import app.ads2.BillingManager;

/**
 * The purchase check: whether the remove-ads purchase is owned, as BillingManager recorded it.
 */
public class a {

    public static boolean m(Context context) {
        return context.getSharedPreferences(BillingManager.PREFS, Context.MODE_PRIVATE)
                .getBoolean(BillingManager.REMOVE_ADS, false);
    }
}
