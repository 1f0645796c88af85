// Stand-in for the mobile ads SDK's interstitial ad (InterstitialAd), used under its letter name.
package b.h.b.c.a.b0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.h.b.c.a.m;

public class a extends m {

    /** load: succeeds at once; the callback hears on the main thread. */
    public static void a(Context context, b callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new a()));
    }
}
