// Stand-in for the image loader's entry point (com.bumptech.glide.Glide).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {

    private static Glide instance;

    /** Loads run here, off the main thread. */
    final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The latest request made for each view (main thread only), so stale replies are dropped. */
    final WeakHashMap<ImageView, Object> current = new WeakHashMap<>();

    private static synchronized Glide get() {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    /** with(context). */
    public static RequestManager with(Context context) {
        return new RequestManager(get(), null, null, context);
    }
}
