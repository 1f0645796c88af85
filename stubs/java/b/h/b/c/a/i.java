// Stand-in for the mobile ads SDK's banner view (AdView), used under its letter name.
package b.h.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i extends FrameLayout {
    private c listener;

    public i(Context context) {
        super(context);
    }

    /** setAdListener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** loadAd: there is no ad to serve, so the listener hears of a no-fill on the main thread. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(new a(3, "No fill.")));
    }
}
