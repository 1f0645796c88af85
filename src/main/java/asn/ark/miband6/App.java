package asn.ark.miband6;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.parse.Parse;

import app.ads.AppOpenAdCallback;

/**
 * The application: joins the app to its Parse server, starts the ads SDK and keeps the app-open ad.
 */
public class App extends Application {

    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete() {
                Log.d("App", "ads initialized");
            }
        });
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
    }

    /** Shows the app-open ad if one is loaded; the listener hears when the ad step is over. */
    public void showAdIfAvailable(Activity activity, AdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    public interface AdCompleteListener {
        void onComplete();
    }

    public class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isShowingAd;
        private boolean isLoadingAd;

        /** Loads one ad unless one is loaded or loading. */
        public void loadAd(Context context) {
            if (isLoadingAd || appOpenAd != null) {
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }
            });
        }

        public void showAdIfAvailable(Activity activity, AdCompleteListener listener) {
            // An ad on screen already: its own callback ends the step.
            if (isShowingAd) {
                return;
            }
            // Nothing loaded: go on at once and get one for next time.
            if (appOpenAd == null) {
                listener.onComplete();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, listener, activity));
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
