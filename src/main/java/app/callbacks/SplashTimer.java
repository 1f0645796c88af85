package app.callbacks;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import asn.ark.miband6.App;
import asn.ark.miband6.activites.SplashScreen;

/**
 * Counts down on the splash screen. When time runs out it opens the next screen, showing an ad
 * first only when the application is an App.
 */
public class SplashTimer extends CountDownTimer {

    public final SplashScreen splashScreen;

    public SplashTimer(SplashScreen splashScreen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splashScreen = splashScreen;
    }

    /**
     * Intermediate ticks are ignored because only the end of the countdown matters.
     */
    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        Application application = splashScreen.getApplication();
        // If the application is not an instance of App, go straight
        // to the next screen
        if (!(application instanceof App)) {
            SplashScreen.openNextScreen(splashScreen);
            return;
        }
        // When this check returns true, the ad step is skipped and the next screen opens at once.
        if(g.t.a.m(splashScreen)){
            SplashScreen.openNextScreen(splashScreen);
            return;
        }
        // Show the ad (if available) and take the user to the next screen
        Log.d(splashScreen.logTag, "lookForAdsAndStartPrimaryActivity: here");
        ((App) application)
                .showAdIfAvailable(
                        splashScreen,
                        new App.AdCompleteListener() {
                            // The next screen opens only from this callback, so navigation waits
                            // until the ad step reports completion.
                            @Override
                            public void onComplete() {
                                // Take the user to the next screen.
                                SplashScreen.openNextScreen(splashScreen);
                            }
                        });
    }
}
