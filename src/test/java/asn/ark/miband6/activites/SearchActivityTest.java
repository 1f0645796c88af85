/*
 * Drives SearchActivity through Robolectric against the seeded server, for tag and author
 * searches. open starts the screen with the type and get_tag extras and waits until its spinner
 * hides after the first page. scrollToEnd then scrolls the results far down and, if that made the
 * spinner show, waits for the next page. The tests check the row counts per query (30 then 32 for
 * Digital, 13 for Date, 7 per author) and that each loaded face matches what was searched for.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.SingleViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends ServerTest {

    private static SearchActivity open(String type, String value) {
        Intent intent = new Intent(context(), SearchActivity.class).putExtra("type", type).putExtra("get_tag", value);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor("the first page", () -> screen.loadingSpinner.getVisibility() == View.GONE);
        return screen;
    }

    /** Scrolls to the end; true when that sent a page query, which then is waited for. */
    private static boolean scrollToEnd(SearchActivity screen) {
        // 100000 px overshoots any list height here, so the last row comes into view; a spinner
        // that is visible right after is the sign that a page query went out.
        screen.resultsRecycler.scrollBy(0, 100000);
        if (screen.loadingSpinner.getVisibility() != View.VISIBLE) return false;
        waitFor("the next page", () -> screen.loadingSpinner.getVisibility() == View.GONE);
        return true;
    }

    @Test
    public void tagSearchListsTaggedFacesAndScrollingAppendsTheNextPage() {
        SearchActivity screen = open("tag", "Digital");
        assertEquals(context().getString(R.string.searching), lastToast());
        assertEquals(30, screen.resultsAdapter.getItemCount());
        assertTrue(scrollToEnd(screen));
        // Digital fills the first page with 30 rows and a second page adds 2 more, 32 in all.
        assertEquals(32, screen.resultsAdapter.getItemCount());
        for (SingleViewModel face : screen.watchFaceModels) assertTrue(face.getTags().contains("Digital"));
    }

    @Test
    public void pagingIsArmedOnlyByAGrownList() {
        SearchActivity screen = open("tag", "Date");
        assertEquals(13, screen.resultsAdapter.getItemCount());
        // 13 rows arm one load (skip 30: nothing); the list does not grow, so no further load.
        assertTrue(scrollToEnd(screen));
        assertEquals(13, screen.resultsAdapter.getItemCount());
        // Leaving the end and coming back shows that reaching it again, without new rows, sends no
        // query.
        screen.resultsRecycler.scrollBy(0, -100000);
        assertEquals(false, scrollToEnd(screen));
    }

    @Test
    public void authorSearchListsThatAuthorsFacesAndNullThoseWithout() {
        SearchActivity author = open("author", "Lena Park");
        assertEquals(7, author.resultsAdapter.getItemCount());
        assertEquals("Multi", language(author));
        // The literal author string Null finds seven faces, each of whose getAuthorName gives
        // exactly Null, and its newest face has a different language from Lena Park's.
        SearchActivity none = open("author", "Null");
        assertEquals(7, none.resultsAdapter.getItemCount());
        assertEquals("French", language(none));
        for (SingleViewModel face : none.watchFaceModels) assertEquals("Null", face.getAuthorName());
    }

    /** Language shown on the first row (newest first). */
    private static String language(SearchActivity screen) {
        // Child 0 is the first item only while the list is at its top, which holds here since
        // neither author search is scrolled.
        return ((TextView) screen.resultsRecycler.getChildAt(0).findViewById(R.id.show_language)).getText().toString();
    }
}
