/*
 * Serves as a holding screen that shows an app-open ad and then leaves. When g.t.a.m(this) returns
 * true it backs out at once. Otherwise it asks App.showAdIfAvailable for an ad and backs out from
 * that ad's completion callback.
 */
package asn.ark.miband6.activites;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import asn.ark.miband6.App;
import asn.ark.miband6.R;

public class AdSeeingTempScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_seeing_temp_screen);
        Application application = getApplication();
        // Without the App subclass there is no showAdIfAvailable to call, so the screen closes at
        // once.
        if(!(application instanceof App)) {
            onBackPressed();
            return;
        }
        boolean proFlag = g.t.a.m(this);
        if(proFlag) {
            onBackPressed();
        } else {
            ((App)application).showAdIfAvailable(
                    this,
                    new App.AdCompleteListener() {
                        @Override
                        public void onComplete() {
                            onBackPressed();
                        }
                    });
        }
    }
}
