/*
 * Checks from the AdManager log how ads behave. One test covers the primary screen's native-ad or
 * banner path, chosen by NetUtils.initialized. The other covers the interstitial after a finished
 * download, chosen by sampleRate and busy. Each download really increments the server row's count,
 * and the test puts the count back at the end.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdManagerTest extends ServerTest {

    /**
     * The watch_face6 row whose downloads count the interstitial test changes and then restores.
     */
    private static final String ROW = "wf6f000044";

    /**
     * Counts AdManager log lines with the given prefix over the whole test so far, so callers
     * compare totals rather than single events.
     */
    private static int logs(String prefix) {
        return (int) ShadowLog.getLogsForTag("AdManager").stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    @Test
    public void primaryScreenReservesTheBannerSpaceAndGetsNoFill() {
        // The server's nativeAd flag: a native ad is asked for and the reserved space stays.
        NetUtils.initialized = true;
        PrimaryScreen screen = Robolectric.buildActivity(PrimaryScreen.class).setup().get();
        waitFor("the native ad's no fill", () -> logs("native ad failed to load: 3") == 1);
        // 50 dp in pixels for this display: with density 1.0 this is 50, and with 2.0 it is 100.
        int bannerHeight = Math.round(50 * screen.getResources().getDisplayMetrics().density);
        assertEquals(bannerHeight, screen.findViewById(R.id.banner_text_space).getLayoutParams().height);

        // With initialized false the screen takes the banner path instead.
        NetUtils.initialized = false;
        screen = Robolectric.buildActivity(PrimaryScreen.class).setup().get();
        waitFor("the banner's no fill", () -> logs("banner failed to load: 3") == 1);
        FrameLayout banner = screen.findViewById(R.id.banner_ad);
        // After a no-fill the banner frame still shows but holds no ad view.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    private static ParseObject row() {
        ParseObject[] row = new ParseObject[1];
        // The fetch completes on a callback; waitFor idles the looper until that callback has
        // stored the row.
        ParseQuery.<ParseObject>getQuery("watch_face6").getInBackground(ROW, (object, e) -> row[0] = object);
        waitFor("the row", () -> row[0] != null);
        return row[0];
    }

    /**
     * Taps download, waits for the button text to read "downloaded", then polls the server until
     * the count reaches the expected total.
     */
    private static void download(SingleWatchFaceActivity screen, int count) {
        click(screen.getWindow().getDecorView(), R.id.singleDownloadButton);
        String done = screen.getString(R.string.downloaded);
        waitFor("the download", () -> screen.downloadTextView.getText().toString().equals(done));
        // row() fetches the row again on every poll, so the check sees the server's current count
        // rather than a cached one.
        waitFor("the count", () -> row().getInt("downloads") == count);
    }

    @Test
    public void aFinishedDownloadShowsTheInterstitialAsTheServerSays() {
        ParseObject row = row();
        int before = row.getInt("downloads");
        Intent intent = new Intent(context(), SingleWatchFaceActivity.class).putExtra("object", new SingleViewModel(row));
        SingleWatchFaceActivity screen = Robolectric.buildActivity(SingleWatchFaceActivity.class, intent).setup().get();
        try {
            // With sampleRate 0 and busy false, the first download shows no interstitial.
            download(screen, before + 1);
            assertEquals(0, logs("interstitial dismissed"));
            // sampleRate 100 makes the next download show an interstitial.
            NetUtils.sampleRate = 100;
            download(screen, before + 2);
            waitFor("the interstitial", () -> logs("interstitial dismissed") > 0);
            // Saves the current total so the next wait needs a new dismissal, not the one already
            // counted.
            int shown = logs("interstitial dismissed");
            NetUtils.sampleRate = 0;
            // busy true alone, with sampleRate back at 0, also leads to an interstitial.
            NetUtils.busy = true;
            download(screen, before + 3);
            waitFor("the interstitial", () -> logs("interstitial dismissed") > shown);
        } finally {
            // Runs even when an assertion fails, so later runs start from the same count.
            row.put("downloads", before);
            row.saveInBackground();
            waitFor("the count put back", () -> row().getInt("downloads") == before);
        }
    }
}
