/*
 * Drives the find screen's search and browsing: text submitted through the search box's editor
 * action, category chips that search by tag, paging when the list is scrolled to its end, the
 * empty-result hint and custom-face button, and the arrow and back buttons. Several tests first
 * sleep on the real clock, because the screen throttles searches counted from its start. Row
 * counts are read from the tag adapter. The expected numbers (30 rows on a first page, 45 faces in
 * all, 7 big-numbers matches, 5 anime faces) come from the data on the test server.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FindWatchesActivityTest extends ServerTest {

    /**
     * JUnit creates a new test-class instance for each test method, so every test gets a freshly
     * set-up screen.
     */
    private final FindWatchesActivity screen = Robolectric.buildActivity(FindWatchesActivity.class).setup().get();

    /** Submits text as typed into the search box. */
    private void search(String text) {
        // The search view's first child is used as its text field. An editor action with
        // IME_ACTION_SEARCH is how a keyboard's search key submits, and idling the main looper
        // runs whatever the screen posted in response.
        EditText box = (EditText) screen.searchView.getChildAt(0);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The throttle runs on the real clock from the screen's start. */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private int rows() {
        return screen.tagAdapter.getItemCount();
    }

    @Test
    public void textSearchListsMatchingFaces() {
        // Waits out the throttle that runs from the screen's start, so this first search is not
        // ignored.
        sleep(1600);
        search("tiger");
        waitFor("the match", () -> rows() == 1);
        assertEquals(View.GONE, screen.loadingSpinner.getVisibility());
        assertEquals("English", ((TextView) screen.watchesRecycler.getChildAt(0).findViewById(R.id.show_language)).getText().toString());
    }

    @Test
    public void oneCharacterIsRefusedAndRepeatedPressesSendOneQuery() {
        sleep(1600);
        // A single character is refused with a toast, and the loading spinner is never shown.
        search("a");
        assertEquals(screen.getString(R.string.plz_enter_more_than_one_chars), lastToast());
        assertEquals(View.GONE, screen.loadingSpinner.getVisibility());
        // The same text is pressed twice. The later check that the count stays at 7 after a
        // further wait shows that the repeat added no rows.
        search("big numbers");
        search("big numbers");
        waitFor("the matches", () -> rows() == 7);
        // The half-second wait plus a looper idle gives a late second answer time to arrive before
        // the count is checked again.
        sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, rows());
    }

    @Test
    public void clearingTheBoxReloadsTheNewestAndScrollingAppendsTheNextPageOnce() {
        EditText box = (EditText) screen.searchView.getChildAt(0);
        // Typing and then clearing the box, with no submit, is enough to reload the newest faces.
        box.setText("ab");
        box.setText("");
        waitFor("the newest", () -> rows() == 30);
        // Three very large scrolls reach the end of the list whatever the row height, and reaching
        // the end sends the next-page query.
        for (int i = 0; i < 3; i++) screen.watchesRecycler.scrollBy(0, 100000);
        waitFor("the next page", () -> rows() == 45);
        // Same late-answer guard: the next page must be appended only once, even though the list
        // stayed at its end.
        sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(45, rows());

        // A new, shorter search pages again, on its text without spaces ("digital": 32 faces).
        sleep(1600);
        search("digi tal");
        // The new search replaces the 45 rows instead of adding to them, then pages on its own
        // results up to its 32 matches.
        waitFor("its first page", () -> rows() == 30);
        for (int i = 0; i < 3; i++) screen.watchesRecycler.scrollBy(0, 100000);
        waitFor("its second page", () -> rows() == 32);
        // Clearing the box again pages through every face, not the old search's.
        box.setText("");
        waitFor("the newest", () -> rows() == 30);
        for (int i = 0; i < 3; i++) screen.watchesRecycler.scrollBy(0, 100000);
        waitFor("every face", () -> rows() == 45);
    }

    @Test
    public void categoryChipSearchesItsTagAndAnEmptyResultOffersHintAndCustomFace() {
        // The first chip in the categories row stands for the anime tag, which has five faces on
        // the server.
        screen.searchCategoriesRecycler.getChildAt(0).findViewById(R.id.tagfilter).performClick();
        waitFor("the anime faces", () -> rows() == 5);
        assertEquals(View.GONE, screen.notFoundText.getVisibility());
        // Scrolling to the end asks for the tag's next page, which adds no other face and none twice.
        for (int i = 0; i < 3; i++) screen.watchesRecycler.scrollBy(0, 100000);
        sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(5, rows());
        // Counting distinct objectIds among the anime faces shows the next-page request appended
        // neither duplicates nor faces from other tags.
        assertEquals(5, screen.watchFaceModels.stream().filter(m -> m.getTags().contains("anime"))
                .map(m -> m.objectId).distinct().count());
        assertEquals(35, screen.nextSkip);

        // A tag no face carries (every chip's tag has faces on the server).
        screen.tagModels.get(1).data = "no such tag";
        screen.searchCategoriesRecycler.getChildAt(1).findViewById(R.id.tagfilter).performClick();
        waitFor("the empty result", () -> rows() == 0 && screen.notFoundText.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.nothing_found), screen.notFoundText.getText().toString());
        assertEquals(View.GONE, screen.loadingSpinner.getVisibility());

        // The hint button opens a dialog, and that dialog's okay button dismisses it.
        click(screen.getWindow().getDecorView(), R.id.hint);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.okayDialog);
        assertFalse(dialog.isShowing());

        // The custom-face button shown with the empty result starts the custom watch-face screen.
        click(screen.getWindow().getDecorView(), R.id.makeCustomWatchFaceButtonInFind);
        assertEquals(CustomWatchFace.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void arrowTogglesTheCategoriesAndBackLeaves() {
        View root = screen.getWindow().getDecorView();
        // Each click of the arrow flips the categories container, so a second click makes it
        // visible again.
        click(root, R.id.callMeUp);
        assertEquals(View.GONE, screen.categoriesContainer.getVisibility());
        click(root, R.id.callMeUp);
        assertEquals(View.VISIBLE, screen.categoriesContainer.getVisibility());
        click(root, R.id.backButtonFindWatches);
        assertTrue(screen.isFinishing());
    }
}
