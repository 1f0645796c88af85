// Stand-in for the image loader's request manager (com.bumptech.glide.RequestManager).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {

    /** Options that make a request decode a Bitmap (DECODE_TYPE_BITMAP). */
    public static final RequestOptions DECODE_TYPE_BITMAP = (RequestOptions) new RequestOptions().decode(Bitmap.class).lock();

    protected final Glide glide;
    protected final Context context;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** setRequestOptions(options): the options are not honoured here. */
    public void setRequestOptions(RequestOptions options) {
    }

    /** as(cls). */
    public <T> RequestBuilder<T> as(Class<T> cls) {
        return new RequestBuilder<>(glide, this, cls, context);
    }

    /** asBitmap(). */
    public RequestBuilder<Bitmap> asBitmap() {
        // Since apply ignores its options in this stub, asBitmap loads exactly as asDrawable does;
        // the library really decodes to a Bitmap.
        return as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
    }

    /** asDrawable(). */
    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /** load(uri). */
    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    /** load(resourceId). */
    public RequestBuilder<Drawable> load(Integer resId) {
        return asDrawable().load(resId);
    }

    /** load(url). */
    public RequestBuilder<Drawable> load(String url) {
        return asDrawable().load(url);
    }
}
