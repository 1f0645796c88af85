/*
 * Checks that the app-open ad screen shows the ad the app loaded at start, and finishes straight
 * away once the ad is dismissed.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asn.ark.miband6.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class AdSeeingTempScreenTest extends ServerTest {

    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void showsTheAppOpenAdThenGoesBack() {
        // The ad must already be loaded before the screen is built, or there would be nothing to
        // show.
        waitFor("the app-open ad the app loads at start", () -> adLog().contains("onAdLoaded."));
        AdSeeingTempScreen screen = Robolectric.buildActivity(AdSeeingTempScreen.class).setup().get();
        assertTrue(screen.isFinishing());
        // Only the first three messages are compared, in order: load, show, dismiss.
        assertEquals(List.of("onAdLoaded.", "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent."), adLog().subList(0, 3));
    }
}
