// Stand-in for the mobile ads SDK's entry point (MobileAds), used under its letter name.
package b.g.a.a;

import android.content.Context;

public class c {

    /** initialize(context, listener): nothing to set up here, so the listener hears at once. */
    public static void f(Context context, b.h.b.c.a.x.c listener) {
        listener.a();
    }
}
