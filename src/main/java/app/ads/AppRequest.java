/*
 * Subclass of Glide's RequestBuilder that adds nothing; the constructor passes the Glide instance,
 * manager, resource class and context straight to the parent.
 */
package app.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** Request builder that AppRequestManager hands out. */
public class AppRequest<T> extends RequestBuilder<T> {
    public AppRequest(Glide glide, RequestManager manager, Class<T> cls, Context context) {
        super(glide, manager, cls, context);
    }
}
