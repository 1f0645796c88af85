// Stand-in for the image loader's entry point (Glide), used under its letter name.
package b.d.a;

import android.content.Context;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {

    private static c instance;

    /** Loads run here, off the main thread. */
    final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The latest request made for each view (main thread only), so stale replies are dropped. */
    final WeakHashMap<ImageView, Object> current = new WeakHashMap<>();

    private static synchronized c get() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** with(context). */
    public static j_2 d(Context context) {
        return new j_2(get(), null, null, context);
    }
}
