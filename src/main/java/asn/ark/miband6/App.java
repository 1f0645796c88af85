package asn.ark.miband6;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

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
        b.g.a.a.c.f(this, new b.h.b.c.a.x.c() {
            @Override
            public void a() {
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
        public b.h.b.c.a.y.a appOpenAd;
        public boolean isShowingAd;
        private boolean isLoadingAd;

        /** Loads one ad unless one is loaded or loading. */
        public void loadAd(Context context) {
            if (isLoadingAd || appOpenAd != null) {
                return;
            }
            isLoadingAd = true;
            b.h.b.c.a.y.a.a(context, new b.h.b.c.a.y.b() {
                @Override
                public void a(b.h.b.c.a.y.a ad) {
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
            appOpenAd.c(new AppOpenAdCallback(this, listener, activity));
            isShowingAd = true;
            appOpenAd.d(activity);
        }
    }
}
