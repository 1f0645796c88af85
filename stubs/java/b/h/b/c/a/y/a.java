// Stand-in for the mobile ads SDK's app-open ad (AppOpenAd), used under its letter name.
package b.h.b.c.a.y;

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
