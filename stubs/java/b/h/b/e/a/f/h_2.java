// Stand-in for Play Core's review service (ReviewManager's backing service), used under its letter name.
package b.h.b.e.a.f;

import android.content.Context;

public class h_2 {
    /** Logger of the review requests. */
    public static final b.h.b.e.a.d.f_2 c = new b.h.b.e.a.d.f_2("ReviewService");
    /** Connection to the store; the store is present here. */
    public final b.h.b.e.a.d.p a;
    /** Package the review is for. */
    public final String b_4;

    public h_2(Context context) {
        this.b_4 = context.getPackageName();
        this.a = new b.h.b.e.a.d.p();
    }
}
