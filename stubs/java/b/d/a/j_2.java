// Stand-in for the image loader's request manager (Glide RequestManager), used under its letter name.
package b.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.d.a.o.l_2;
import b.d.a.o.q;
import b.d.a.r.f_2;

public class j_2 {

    /** Options that make a request decode a Bitmap (DECODE_TYPE_BITMAP). */
    public static final f_2 x = (f_2) new f_2().d(Bitmap.class).h();

    protected final c n;
    protected final Context o;

    public j_2(c glide, l_2 lifecycle, q treeNode, Context context) {
        this.n = glide;
        this.o = context;
    }

    /** setRequestOptions(options): the options are not honoured here. */
    public void r(f_2 options) {
    }

    /** as(cls). */
    public <T> i_2<T> a(Class<T> cls) {
        return new i_2<>(n, this, cls, o);
    }

    /** asBitmap(). */
    public i_2<Bitmap> b() {
        return a(Bitmap.class).a(x);
    }

    /** asDrawable(). */
    public i_2<Drawable> c() {
        return a(Drawable.class);
    }

    /** load(uri). */
    public i_2<Drawable> e(Uri uri) {
        return c().C(uri);
    }

    /** load(resourceId). */
    public i_2<Drawable> f(Integer resId) {
        return c().D(resId);
    }

    /** load(url). */
    public i_2<Drawable> g(String url) {
        return c().F(url);
    }
}
