/*
 * Glide RequestManager that keeps its requests and options in the app's own types.
 * setRequestOptions wraps plain options in AppRequestOptions, and as() builds AppRequest builders,
 * which asBitmap, asDrawable and each load overload go through before casting to AppRequest.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context){
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the app type are kept as they are; any other set is copied onto a
        // fresh AppRequestOptions by withOptions.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().withOptions(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }

    // Provide APIs that return AppRequest.
    @Override
    public RequestBuilder as(Class cls) {
        return new AppRequest<>(glide, this, cls, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // Starts from a Bitmap-typed AppRequest and then applies RequestManager.DECODE_TYPE_BITMAP.
        return (AppRequest) as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);

    }

    @Override
    public RequestBuilder asDrawable() {
        // Glide's asDrawable calls as(Drawable.class), which resolves to the override above, so
        // the cast holds.
        return (AppRequest) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // Each load overload starts from asDrawable, so URIs, resource ids and strings all load as
        // drawables.
        return (AppRequest) asDrawable().load(uri);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (AppRequest) asDrawable().load(resourceId);
    }

    @Override
    public RequestBuilder load(String url) {
        return (AppRequest) asDrawable().load(url);
    }



}
