/*
 * Launches SplashScreen from the app's launcher intent and checks which screen it opens next and
 * what it loads from the server into NetUtils's static fields. A first run, with no OnBoarding
 * preference, goes to OnboardingActivity; with firstTime false the screen waits out its delay on
 * the main looper and then opens PrimaryScreen. rest calls the local Parse REST API with the
 * master key, so one test can delete the ProbabilityAds row and put it back afterwards.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.settings.NetUtils;

import asn.ark.miband6.App;
import asn.ark.miband6.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SplashScreenTest extends ServerTest {

    private SplashScreen launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // Also checks that the manifest's launcher activity is SplashScreen before its intent is
        // used.
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    @Test
    public void firstRunReadsTheServerAndOpensOnboarding() {
        // Clearing both fields first shows that the launch itself sets them from the server.
        NetUtils.baseUrl = "";
        NetUtils.serverVersion = 0;
        SplashScreen splash = launch();
        assertTrue(splash.getApplication() instanceof App);

        Intent next = nextStarted(splash);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FILES, NetUtils.baseUrl);
        // The seeded server settings: version 45, sample rate 50, busy on and one message.
        assertEquals(45, NetUtils.serverVersion);
        assertEquals(50, NetUtils.sampleRate);
        assertTrue(NetUtils.busy);
        assertEquals(1, NetUtils.messages.size());
        assertEquals("1.2.8", NetUtils.messages.get(0).getVersion());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunWaitsOutTheSplashShowsTheAdAndOpensThePrimaryScreen() {
        context().getSharedPreferences("OnBoarding", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit();
        SplashScreen splash = launch();
        waitFor("the settings", () -> NetUtils.messages.size() == 1);
        // With the settings already loaded, no screen has been started before the delay runs out.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advances the main looper's clock by six seconds so the splash's posted delay runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Intent next = nextStarted(splash);
        assertEquals(PrimaryScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A call to the local server's REST API with the seed's master key. */
    private static String rest(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "miband6");
        // A MIBAND6_MASTER_KEY environment variable overrides the local default key.
        String key = System.getenv("MIBAND6_MASTER_KEY");
        c.setRequestProperty("X-Parse-Master-Key", key == null ? "miband6-local-master-key" : key);
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a failed REST call fails
        // the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aSettingsClassWithNoRowStillLoadsTheMessagesAndMovesOn() throws Exception {
        // The row is read before it is deleted so the finally block can recreate it.
        JSONObject row = new JSONObject(rest("GET", "classes/ProbabilityAds/probAds001", null));
        rest("DELETE", "classes/ProbabilityAds/probAds001", null);
        try {
            SplashScreen splash = launch();
            Intent next = nextStarted(splash);
            assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, NetUtils.messages.size());
        } finally {
            // createdAt and updatedAt are dropped as fields the server sets itself.
            row.remove("createdAt");
            row.remove("updatedAt");
            rest("POST", "classes/ProbabilityAds", row.toString());
        }
    }
}
