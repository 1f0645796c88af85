/*
 * Parse find callback run from the splash screen to load messages and then leave it. Each result
 * is wrapped as Messages and appended to the static NetUtils.messages list. Whether the query
 * succeeded or not, a returning user gets the splash countdown, while a first-time user is sent to
 * onboarding with the firstTime flag cleared. A failed query only skips filling the list.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import asn.ark.miband6.activites.OnboardingActivity;
import asn.ark.miband6.activites.SplashScreen;
import asn.ark.miband6.models.Messages;

import app.settings.NetUtils;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class MessagesCallback implements FindCallback<ParseObject> {
    public final SplashScreen splash;

    public MessagesCallback(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void done(List<ParseObject> parseFileObjects, ParseException exception) {
        if (exception == null) {
            for (int i = 0; i < parseFileObjects.size(); i++) {
                Messages message = new Messages(parseFileObjects.get(i));
                // NetUtils.messages is static and is appended to, not cleared, so entries added
                // earlier in the same process remain.
                NetUtils.messages.add(message);
            }

            // isFirstTime picks the route: false starts the countdown, true opens onboarding.
            if (!splash.isFirstTime) {
                SplashScreen.startCountdown(splash);
            } else {
                Intent onboarding = new Intent(splash, OnboardingActivity.class);
                SharedPreferences.Editor editor = splash.preferences.edit();
                // Writing false makes the next launch take the countdown route; apply stores the
                // change asynchronously.
                editor.putBoolean("firstTime", false);
                editor.apply();
                splash.startActivity(onboarding);
                // Finishing the splash removes it from the back stack, so Back from onboarding
                // does not return to it.
                splash.finish();
            }

        }
        else {
            // Navigation matches the success branch, so a failed message query does not keep the
            // user on the splash.
            if (!splash.isFirstTime) {
                SplashScreen.startCountdown(splash);
            } else {
                Intent onboarding = new Intent(splash, OnboardingActivity.class);
                SharedPreferences.Editor editor = splash.preferences.edit();
                editor.putBoolean("firstTime", false);
                editor.apply();
                splash.startActivity(onboarding);
                splash.finish();
            }
        }
    }
}
