package app.ads;

import android.content.Context;

import b.d.a.i_2;
import b.d.a.j_2;

/** Request builder that AppRequestManager hands out. */
public class AppRequest<T> extends i_2<T> {
    public AppRequest(b.d.a.c glide, j_2 manager, Class<T> cls, Context context) {
        super(glide, manager, cls, context);
    }
}
