package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.SingleViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Tests the custom watch-face list against the server's data. They cover 30 faces per page with
 * later pages loaded by scrolling, which faces are locked until the purchase flag is stored, and
 * the language filter sheet with its saved selection. The last test covers leaving the screen when
 * there is no network. Tests read the activity's fields directly: watchFaces, watchRecycler,
 * dialog, filterSheet, languages and selectedLanguages.
 */
public class CustomWatchFaceTest extends ServerTest {

    /**
     * faceAdapter being non-null is taken as the sign that the first page has arrived.
     */
    private static CustomWatchFace open() {
        CustomWatchFace screen = Robolectric.buildActivity(CustomWatchFace.class).setup().get();
        waitFor("the first page", () -> screen.faceAdapter != null);
        return screen;
    }

    /**
     * Lists the object ids at the given positions, each followed by "*" if locked, separated by
     * spaces. Positions 2 and 13 might give "wf6c000003* wf6c000014*".
     */
    private static String ids(CustomWatchFace screen, int... at) {
        StringBuilder out = new StringBuilder();
        for (int i : at) out.append(screen.watchFaces.get(i).objectId).append(screen.watchFaces.get(i).isLocked() ? "* " : " ");
        return out.toString().trim();
    }

    @Test
    public void listsThirtyAtATimeAndOpensAFreeFace() {
        CustomWatchFace screen = open();
        // One page holds 30 faces.
        assertEquals(30, screen.watchFaces.size());
        assertEquals("HPpHTp4EYd QDPAK6bFBb wf6c000003* FhVawnOTkX wf6c000014* wf6c000015*",
                ids(screen, 0, 1, 2, 5, 13, 14));

        // Tapping the first row, which is free, opens the detail screen straight away with from
        // set to "custom".
        click(screen.watchRecycler.getChildAt(0), R.id.layout);
        Intent next = nextStarted(screen);
        assertEquals(SingleWatchFaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("custom", next.getStringExtra("from"));
        assertEquals("HPpHTp4EYd", ((SingleViewModel) next.getSerializableExtra("object")).objectId);

        // Scrolling far past the end asks for the next page. The server returns 5 more faces, for
        // 35 in total.
        screen.watchRecycler.scrollBy(0, 100000);
        waitFor("the second page", () -> screen.watchFaces.size() == 35);
        assertEquals("wf6c000030* uFTeaDyeY9 wf6c000035*", ids(screen, 29, 32, 34));
        // The spinner is hidden again once the page has loaded.
        assertEquals(View.GONE, screen.loadingSpinner.getVisibility());
    }

    @Test
    public void lockedFaceAsksToUnlockUntilPurchased() {
        CustomWatchFace screen = open();
        // The third row is one of the locked faces, shown with a lock icon.
        View locked = screen.watchRecycler.getChildAt(2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_image).getVisibility());
        click(locked, R.id.layout);
        // A locked face opens the unlock dialog instead of the detail screen.
        assertSame(screen.dialog, ShadowDialog.getLatestDialog());
        assertTrue(screen.dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Under Robolectric the purchase does not go through, so this toast appears.
        click(screen.dialog.getWindow().getDecorView(), R.id.buy_custom_watches_button);
        assertEquals("Purchase not completed.", lastToast());
        click(screen.dialog.getWindow().getDecorView(), R.id.cancel_custom_watches_button);
        assertFalse(screen.dialog.isShowing());

        // Stores the purchase flag under these names; a freshly opened screen then lists the same
        // rows as unlocked.
        context().getSharedPreferences("proMode", Context.MODE_PRIVATE).edit().putBoolean("asn.ark.removeads2", true).commit();
        CustomWatchFace paid = open();
        // The same positions now have no "*".
        assertEquals("wf6c000003 wf6c000014", ids(paid, 2, 13));
        click(paid.watchRecycler.getChildAt(2), R.id.layout);
        assertEquals("wf6c000003", ((SingleViewModel) nextStarted(paid).getSerializableExtra("object")).objectId);
    }

    @Test
    public void languageFilterAddsMultiOnlyToARealFilterAndMakeItSameRestoresTheSaved() {
        // The saved language selection is stored as a JSON array string.
        context().getSharedPreferences("Saving", Context.MODE_PRIVATE).edit().putString("forLanguage", "[\"English\"]").commit();
        CustomWatchFace screen = open();
        // With English saved, 14 faces load, each in English or "Multi".
        assertEquals(14, screen.watchFaces.size());
        for (SingleViewModel face : screen.watchFaces) assertTrue(Arrays.asList("English", "Multi").contains(face.getLanguage()));

        // English unselected leaves only "Multi": no filter, every face, and "Multi" stripped again.
        click(screen.getWindow().getDecorView(), R.id.filter_in_custom_activity);
        assertSame(screen.filterSheet, ShadowDialog.getLatestDialog());
        View sheet = screen.filterSheet.getWindow().getDecorView();
        // Child 1 is English, so this tap clears the only real selection.
        click(screen.languageRecycler.getChildAt(1), R.id.languageTag);
        click(sheet, R.id.filter_button);
        waitFor("all faces", () -> screen.watchFaces.size() == 30);
        // Nothing selected means no filter, and "Multi" is not kept in the selection.
        assertEquals("[]", screen.selectedLanguages.toString());
        assertFalse(screen.filterSheet.isShowing());

        // Chinese picked, then "make it same": the saved English selection and filter again.
        click(screen.getWindow().getDecorView(), R.id.filter_in_custom_activity);
        // Child 0 is Chinese; selecting it changes only the current selection, not the saved one.
        click(screen.languageRecycler.getChildAt(0), R.id.languageTag);
        assertEquals("[Chinese]", screen.selectedLanguages.toString());
        // "Make it same" puts the saved selection back and updates each language's selected flag
        // to match.
        click(sheet, R.id.make_it_same_custom_activity);
        assertEquals("Same now", lastToast());
        assertEquals("[English]", screen.selectedLanguages.toString());
        assertFalse(screen.languages.get(0).selected);
        assertTrue(screen.languages.get(1).selected);
        click(sheet, R.id.filter_button);
        waitFor("the English faces", () -> screen.watchFaces.size() == 14);
        assertEquals("[English]", screen.selectedLanguages.toString());

        // Scrolling to the end asks for the rows after these, not the same ones again.
        screen.watchRecycler.scrollBy(0, 100000);
        // Waiting for the spinner to hide means the next-page request has finished.
        waitFor("the next page", () -> screen.loadingSpinner.getVisibility() == View.GONE);
        // The count stays at 14, so no rows were fetched twice.
        assertEquals(14, screen.watchFaces.size());
    }

    @Test
    public void offlineLeavesWithTheToast() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline for the screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        CustomWatchFace screen = Robolectric.buildActivity(CustomWatchFace.class).setup().get();
        assertEquals("Internet is not working properly", lastToast());
        // When offline the screen shows the toast and finishes without loading.
        assertTrue(screen.isFinishing());
    }
}
