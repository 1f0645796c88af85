// Stand-in for the image loader's request builder (com.bumptech.glide.RequestBuilder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.bumptech.glide.request.BaseRequestOptions;

public class RequestBuilder<T> {

    private final Glide glide;
    private final Context context;
    /** What to load: a String URL, a Uri or an Integer resource id. */
    private Object model;
    private RequestBuilder<T> thumbnail;

    public RequestBuilder(Glide glide, RequestManager manager, Class<T> cls, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** apply(options): the options are not honoured here. */
    public RequestBuilder<T> apply(BaseRequestOptions<?> options) {
        return this;
    }

    /** load(uri). */
    public RequestBuilder<T> load(Uri uri) {
        model = uri;
        return this;
    }

    /** load(resourceId). */
    public RequestBuilder<T> load(Integer resId) {
        model = resId;
        return this;
    }

    /** load(url). */
    public RequestBuilder<T> load(String url) {
        model = url;
        return this;
    }

    /** thumbnail(request): shown until this request's image arrives. */
    public RequestBuilder<T> thumbnail(RequestBuilder<T> thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    /** into(view): loads off the main thread and sets the bitmap on the main thread. */
    public void into(ImageView view) {
        // The token marks this request as the view's latest; its one cell records that the main
        // image is shown, so a late thumbnail does not cover it.
        boolean[] token = new boolean[1];
        glide.current.put(view, token);
        if (thumbnail != null) {
            thumbnail.load(view, token, false);
        }
        load(view, token, true);
    }

    private void load(ImageView view, boolean[] token, boolean main) {
        glide.pool.execute(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = read();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("not an image");
                }
            } catch (IOException | RuntimeException e) {
                Log.w("ImageLoader", "load failed: " + model, e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (glide.current.get(view) != token || (!main && token[0])) {
                    return;
                }
                token[0] |= main;
                view.setImageBitmap(bitmap);
            });
        });
    }

    private byte[] read() throws IOException {
        if (model instanceof Integer) {
            try (InputStream in = context.getResources().openRawResource((Integer) model)) {
                return in.readAllBytes();
            }
        }
        if (model instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
                if (in == null) {
                    throw new IOException("no stream");
                }
                return in.readAllBytes();
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(model.toString()).openConnection();
        try {
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            conn.disconnect();
        }
    }
}
