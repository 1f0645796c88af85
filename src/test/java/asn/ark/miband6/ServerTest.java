/*
 * Base class for Robolectric tests that run the app against a local server, with helpers the test
 * classes share. Before each test, resetSettings puts the static NetUtils settings back to fixed
 * values, so no test sees what an earlier one left there. waitFor is the core helper: it drains
 * the main looper, sleeps and checks again, so replies that arrive on other threads get handled
 * before a test asserts. nextStarted and click are built on that looper, and texts flattens a
 * screen into one string that tests can compare.
 */
package asn.ark.miband6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.NetUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run the app against the local server (stubs/server/start must have run).
 * The main looper is paused; waitFor idles it, bounded, until the server's reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Base URL of the local server's files path; resetSettings points NetUtils.baseUrl at it.
     */
    public static final String FILES = "http://127.0.0.1:1337/files/";

    /**
     * NetUtils fields are static, so a value one test sets would otherwise carry into the next
     * test in the same JVM.
     */
    @Before
    public void resetSettings() {
        NetUtils.sampleRate = 0;
        NetUtils.baseUrl = FILES;
        NetUtils.serverVersion = 45;
        NetUtils.retryCount = 0;
        NetUtils.initialized = false;
        NetUtils.busy = false;
        NetUtils.enabled = false;
        // A fresh list, so messages from an earlier test are not counted again.
        NetUtils.messages = new ArrayList<>();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // A 20-second deadline for the whole wait, not for each pass.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs whatever has been posted to the main looper, for example the callback of a
            // server reply. A condition that only those callbacks make true can pass only after
            // this step.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so a condition that is already true returns on the first pass
            // without any sleep.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // A short sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it found. getNextStartedActivity removes the
        // intent from the shadow's queue, so calling it again would return the one after.
        waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id);
        view.performClick();
        // Idles so that work posted by the click handler has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the visible TextViews under root, in order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips a hidden view (INVISIBLE or GONE) together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts add nothing. Each non-empty text ends in a newline, so the views "A", "",
        // "B" give "A\nB\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        // Depth-first in child order, so the texts follow the layout's tree order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
