/*
 * Handles the full-screen events of an app open ad for an App.AppOpenAdManager. A dismissed ad and
 * an ad that failed to show get the same handling: the manager's stored ad and showing flag are
 * cleared, the listener is told the ad is finished, and the manager loads the next ad with the
 * same activity. A successful show is only logged.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import asn.ark.miband6.App;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {


    public final App.AdCompleteListener adLoader;
    public final App.AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenAdCallback(App.AppOpenAdManager manager, App.AdCompleteListener listener,Activity activity) {
        this.manager=manager;
        this.adLoader=listener;
        this.activity=activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager","onAdShowedFullScreenContent.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        manager.appOpenAd = null;
        // Cleared before loadAd so the manager no longer counts an ad as showing when the next one
        // is requested.
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager","onAdDismissedFullScreenContent.");
        // The listener runs before the reload, so whatever it starts is not held up by the new
        // request.
        adLoader.onComplete();
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        manager.appOpenAd = null;
        manager.isShowingAd = false;

        Log.d("AppOpenAdManager","onAdFailedToShowFullScreenContent: " + adError.getMessage());
        adLoader.onComplete();
        manager.loadAd(activity);
    }


}
