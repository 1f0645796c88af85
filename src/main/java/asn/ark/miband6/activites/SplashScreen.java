/*
 * Shows a splash animation while it loads app-wide settings, then moves on to PrimaryScreen.
 * onCreate starts a 5-second countdown that only records secondsRemaining, and queries the
 * ProbabilityAds class. The first row of that class fills static NetUtils fields that other
 * screens read, such as initialized, which chooses native ads. Whether that query succeeds or not,
 * the messages class is queried next with a MessagesCallback on this screen. The static
 * startCountdown and openNextScreen take the screen as an argument to finish the wait and leave.
 */
package asn.ark.miband6.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import asn.ark.miband6.R;

import app.callbacks.MessagesCallback;
import app.callbacks.SplashTimer;
import app.settings.NetUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity {
    public String logTag = "test123";
    public SharedPreferences preferences;
    public boolean isFirstTime = true;
    public long secondsRemaining;

    public static final int defaultPageIndex =   0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The timer does nothing on finish; it only keeps secondsRemaining up to date for
        // startCountdown.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 3400 ms left gives 3 + 1 = 4.
                secondsRemaining = (millisUntilFinished / 1000) + 1;
                Log.d(logTag, "onTick: "+secondsRemaining);
            }

            public void onFinish() {

            }
        }.start();

        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.splashLoadLottie);

        if (!NetUtils.isOnline(this))
            Toast.makeText(this, getResources().getString(R.string.internet_not_working_properly), Toast.LENGTH_LONG).show();


        preferences = getSharedPreferences("OnBoarding", MODE_PRIVATE);
        isFirstTime = preferences.getBoolean("firstTime", true);

        ArrayList<ParseObject> arrayList = new ArrayList<>();


        ParseQuery<ParseObject> query = new ParseQuery<>("ProbabilityAds");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> objects, ParseException e) {
                // An empty result takes the same path as an error, so objects.get(0) is only
                // reached when a row exists.
                if (e == null && !objects.isEmpty()) {
                    // Reads only the first row.
                    int probability = objects.get(0).getInt("probability");
                    int total = objects.get(0).getInt("total");
                    String link = objects.get(0).getString("link");
                    objects.get(0).getString("message");
                    objects.get(0).getString("version_to_message");
                    int retry = objects.get(0).getInt("working");
                    objects.get(0).getInt("channel");
                    // Columns map to fields as follows: probability to sampleRate, total to
                    // serverVersion, working to retryCount, nativeAd to initialized and
                    // interstitial to busy.
                    NetUtils.sampleRate = probability;
                    Log.d(logTag, "done: "+probability+" "+link);
                    // baseUrl keeps its previous value when the row has no link.
                    if(link!=null) NetUtils.baseUrl = link;
                    NetUtils.serverVersion = total;
                    NetUtils.retryCount = retry;
                    NetUtils.initialized = objects.get(0).getBoolean("nativeAd");
                    NetUtils.busy = objects.get(0).getBoolean("interstitial");

                    ParseQuery<ParseObject> query = new ParseQuery<>("messages");

                    query.findInBackground(new MessagesCallback(SplashScreen.this));

                }
                else {
                    
                    // Messages are fetched even when the settings query fails or finds no row, so
                    // the splash still moves on.
                    ParseQuery<ParseObject> query = new ParseQuery<>("messages");
                    query.findInBackground(new MessagesCallback(SplashScreen.this));
                }
            }
        });

    }

    public static void startCountdown(SplashScreen screen) {
        final CountDownTimer countDownTimer;
        // Waits (5 - secondsRemaining) seconds, and at least 1 s. With secondsRemaining 3 the
        // SplashTimer runs 2000 ms. With 5 or 6 it runs 1000 ms. Before any tick secondsRemaining
        // is 0, which gives 5000 ms.
        if((5-screen.secondsRemaining)<=0){

            countDownTimer = new SplashTimer(screen,(1000), 1000);
        }else {
            countDownTimer = new SplashTimer(screen,((5L-screen.secondsRemaining)*1000), 1000);
        }
        countDownTimer.start();
    }



    /**
     * Finishing removes the splash from the back stack, so back from PrimaryScreen does not return
     * here.
     */
    public static void openNextScreen(SplashScreen screen) {
        Intent intent = new Intent(screen, PrimaryScreen.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
