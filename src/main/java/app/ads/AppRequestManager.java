package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import b.d.a.i_2;
import b.d.a.j_2;
import b.d.a.o.l_2;
import b.d.a.o.q;
import b.d.a.r.f_2;

/**
 * Request manager whose builders are all AppRequest instances.
 */
public class AppRequestManager extends j_2 {
    public AppRequestManager(b.d.a.c glide, l_2 lifecycle, q requestManagerTreeNode, Context context){
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void r(f_2 requestOptions) {
        // Options of any other class are wrapped in a new AppRequestOptions before storing. An
        // existing instance is passed through unchanged.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().withOptions(requestOptions);
        }
        super.r(requestOptions);
    }

    // Provide APIs that return AppRequest.
    @Override
    public i_2 a(Class cls) {
        return new AppRequest<>(n, this, cls, o);
    }

    @Override
    public i_2 b() {
        // Starts from a Bitmap-typed AppRequest and then applies j_2.x.
        return (AppRequest) a(Bitmap.class).a(j_2.x);

    }

    @Override
    public i_2 c() {
        return (AppRequest) super.c();
    }

    @Override
    public i_2 e(Uri uri) {
        return (AppRequest) c().C(uri);
    }

    @Override
    public i_2 f(Integer num) {
        return (AppRequest) c().D(num);
    }

    @Override
    public i_2 g(String str) {
        return (AppRequest) c().F(str);
    }



}
