package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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
        final AdView banner = new AdView(activity);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdError error) {
                Log.d(logTag, "banner failed to load: " + error.getCode() + " " + error.getMessage());
                container.removeView(banner);
            }
        });
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd();
    }

    public void loadBannerAd() {
        loadBanner();
    }

    /** Asks for a native ad for the container; the container is filled only when one comes. */
    public void loadNativeAd() {
        new AdLoader(activity, new AdListener() {
            @Override
            public void onAdFailedToLoad(AdError error) {
                Log.d(logTag, "native ad failed to load: " + error.getCode() + " " + error.getMessage());
            }
        }).loadAd();
    }

    public void initAndLoadBannerAd() {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete() {
                loadBanner();
            }
        });
    }

    /** Loads an interstitial and shows it once loaded, unless the screen is going away. */
    public void showInterstitialAd() {
        InterstitialAd.load(activity, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(logTag, "interstitial dismissed");
                    }
                });
                ad.show(activity);
            }
        });
    }

    /** Shows an interstitial for the share of users the server asks for (sampleRate percent). */
    public void showSampledInterstitialAd() {
        if (random.nextInt(100) < NetUtils.sampleRate) {
            showInterstitialAd();
        }
    }
}
