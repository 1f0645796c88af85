package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Random;

import asn.ark.miband6.R;

import app.settings.NetUtils;

/**
 * Loads the ads of one screen: banners and native ads into its banner_ad container, and
 * interstitials shown over it.
 */
public class AdManager {

    public static final String logTag = "AdManager";
    /** Height of a standard banner, in dp. */
    public static final int BANNER_HEIGHT_DP = 50;

    public final Activity activity;
    public final Random random = new Random();

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /** Height, in px, of the space a banner takes. */
    public int getAdWidth(Context context) {
        return getAdHeight(context);
    }

    /** Height, in px, of the space a banner takes. */
    public int getAdHeight(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(BANNER_HEIGHT_DP * density);
    }

    /** Puts a banner into the container; it is taken out again when no ad comes. */
    public void loadBanner() {
        final FrameLayout container = activity.findViewById(R.id.banner_ad);
        if (container == null) {
            return;
        }
        final b.h.b.c.a.i banner = new b.h.b.c.a.i(activity);
        banner.a(new b.h.b.c.a.c() {
            @Override
            public void b(b.h.b.c.a.a error) {
                Log.d(logTag, "banner failed to load: " + error.a + " " + error.b);
                container.removeView(banner);
            }
        });
        container.removeAllViews();
        container.addView(banner);
        banner.b();
    }

    public void loadBannerAd() {
        loadBanner();
    }

    /** Asks for a native ad for the container; the container is filled only when one comes. */
    public void loadNativeAd() {
        new b.h.b.c.a.d(activity, new b.h.b.c.a.c() {
            @Override
            public void b(b.h.b.c.a.a error) {
                Log.d(logTag, "native ad failed to load: " + error.a + " " + error.b);
            }
        }).a();
    }

    public void initAndLoadBannerAd() {
        b.g.a.a.c.f(activity, new b.h.b.c.a.x.c() {
            @Override
            public void a() {
                loadBanner();
            }
        });
    }

    /** Loads an interstitial and shows it once loaded, unless the screen is going away. */
    public void d() {
        b.h.b.c.a.b0.a.a(activity, new b.h.b.c.a.b0.b() {
            @Override
            public void a(b.h.b.c.a.b0.a ad) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ad.c(new b.h.b.c.a.l_2() {
                    @Override
                    public void b() {
                        Log.d(logTag, "interstitial dismissed");
                    }
                });
                ad.d(activity);
            }
        });
    }

    /** Shows an interstitial for the share of users the server asks for (sampleRate percent). */
    public void e() {
        if (random.nextInt(100) < NetUtils.sampleRate) {
            d();
        }
    }
}
