// Stand-in for the mobile ads SDK's native ad loader (AdLoader), used under its letter name.
package b.h.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
    private final c listener;

    public d(Context context, c listener) {
        this.listener = listener;
    }

    /** loadAd: there is no ad to serve, so the listener hears of a no-fill on the main thread. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(new a(3, "No fill.")));
    }
}
