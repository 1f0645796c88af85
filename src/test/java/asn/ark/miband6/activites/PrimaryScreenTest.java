/*
 * Tests the primary screen's list and provides static helpers that the tools tests import. start
 * builds the activity and waits until its loading view is gone. find searches a view tree depth
 * first for a visible TextView with the given text. chip scrolls a chip list to its top, then
 * steps down until find sees the chip. The list test covers the first page, paging on scroll with
 * its gate against repeat requests, pull to refresh and the custom tile. The other test saves
 * filters the server refuses and checks the outcome.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The main list of PrimaryScreen: first page, paging on scroll, pull to refresh, the custom tile, a failed query. */
public class PrimaryScreenTest extends ServerTest {

    /** Starts PrimaryScreen and waits for its first query to be answered. */
    static ActivityController<PrimaryScreen> start() {
        ActivityController<PrimaryScreen> c = Robolectric.buildActivity(PrimaryScreen.class).setup();
        PrimaryScreen s = c.get();
        // The loading view is also hidden when the query fails, which the refused-query test
        // relies on.
        waitFor("the first query", () -> s.loadingView.getVisibility() == View.GONE);
        return c;
    }

    static PrimaryScreen open() {
        return start().get();
    }

    static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static String started(PrimaryScreen s) {
        return nextStarted(s).getComponent().getClassName();
    }

    /** The visible TextView (a chip, a row's field) under root showing text, or null. */
    static View find(View root, String text) {
        // A view that is not visible is skipped together with all its children, so hidden text is
        // never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the whole text counts, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The chip showing text in a chip list, scrolling the list down to it. */
    static View chip(RecyclerView list, String text) {
        // Scrolling up first starts the search from the top, wherever the list was left. Then up
        // to 20 steps of 40 pixels (800 in all) are tried before giving up.
        list.scrollBy(0, -1000);
        for (int i = 0; i < 20; i++) {
            View chip = find(list, text);
            if (chip != null) return chip;
            list.scrollBy(0, 40);
        }
        throw new AssertionError("no chip " + text);
    }

    @Test
    public void mainListPagesOnScrollRefreshesOnPullAndItsTileOpensCustomFaces() {
        PrimaryScreen s = open();
        RecyclerView list = s.recyclerView;
        // The first page holds 30 faces, and the newest, wf6f000001, comes first.
        assertEquals(30, s.watchFaces.size());
        assertEquals("wf6f000001", s.watchFaces.get(0).objectId);
        // Child 0 of the list is the custom-face tile, so face rows start at child 1.
        assertNotNull(find(list.getChildAt(0), context().getString(R.string.make_a_custom_watch_face)));
        // The newest face is the first row after the tile.
        assertEquals(s.watchFaces.get(0).getLanguage(), ((TextView) list.getChildAt(1).findViewById(R.id.show_language)).getText().toString());
        assertEquals(s.watchFaces.get(0).getDownloads().toString(), ((TextView) list.getChildAt(1).findViewById(R.id.show_downloads)).getText().toString());

        ImageView preview = list.getChildAt(1).findViewById(R.id.real_show_gif);
        // The preview is set after the row is bound, so the test polls until a drawable of the
        // expected 8-pixel width appears.
        waitFor("row 1's preview from the file host", () -> preview.getDrawable() != null && preview.getDrawable().getIntrinsicWidth() == 8);

        // Scrolls in 300-pixel steps, at most 100 of them, until skip moves on from 30, which
        // marks the next-page request.
        for (int i = 0; i < 100 && s.skip == 30; i++) list.scrollBy(0, 300);
        // the paging gate: a further scroll before the page arrives asks for nothing more
        list.scrollBy(0, 300);
        // skip is advanced to 60 as soon as the request is sent. The extra scroll left it at 60
        // rather than 90, so no second request went out.
        assertEquals(60, s.skip);
        // The server holds 45 faces, so the second page brings 15 and starts at wf6f000031.
        waitFor("the second page", () -> s.watchFaces.size() == 45);
        assertEquals("wf6f000031", s.watchFaces.get(30).objectId);
        // Scrolling down slid the bottom navigation off screen by exactly its own height.
        assertEquals(s.bottomNav.getHeight(), s.bottomNav.getTranslationY(), 0.5f);

        list.scrollBy(0, -100000);
        // The pull is 100 dp converted to pixels. DOWN at y 10, then MOVE and UP 100 dp lower,
        // drags far enough to start a refresh.
        float pull = 100 * s.getResources().getDisplayMetrics().density;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            s.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 10 + pull, 0));
        waitFor("the first page again", () -> s.watchFaces.size() == 30);
        // A refresh replaces the list with the first page and sets skip back to 30.
        assertEquals(30, s.skip);

        list.getChildAt(0).performClick();
        assertEquals(CustomWatchFace.class.getName(), started(s));
    }

    @Test
    public void aQueryTheServerRefusesShowsItsErrorAndDropsMulti() {
        // Saved filters are read on start. With the big numbers tag and English, the server
        // refuses the query, and its error toast names tags_big numbers.
        prefs("Saving").edit().putString("forTags", "[\"big numbers\"]").putString("forLanguage", "[\"English\"]")
                .putString("forRejects", "[]").putString("ids", "[]").commit();
        PrimaryScreen s = open();
        waitFor("the error", () -> lastToast() != null);
        assertTrue(lastToast(), lastToast().contains("tags_big numbers"));
        assertEquals(0, s.watchFaces.size());
        // After the failure, the saved language selection holds English alone, without the Multi
        // the query adds beside it.
        assertEquals(Arrays.asList("English"), s.selectedLanguages);
    }
}
