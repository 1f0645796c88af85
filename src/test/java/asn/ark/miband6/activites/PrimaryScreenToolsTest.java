/*
 * Exercises the primary screen's sheets and dialogs using the static helpers of the list tests. It
 * covers the filter and sort bottom sheets and the queries they send, the server message dialog
 * for each channel, the help sheet's entries, the remove-ads offer, and the experience and review
 * flow driven by a saved download count. filter presses the sheet's filter button and waits for
 * the reload. message replaces the static message list, so the next screen opened sees exactly one
 * message. Expected ids and counts depend on the faces on the test server. Several tests rely on
 * preferences written by one screen being read by a second screen opened later in the same test.
 */
package asn.ark.miband6.activites;

import static asn.ark.miband6.activites.PrimaryScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.Messages;
import asn.ark.miband6.models.SingleViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The tools of PrimaryScreen: filter and sort sheets, server message, help sheet, experience sheet and review, remove ads. */
public class PrimaryScreenToolsTest extends ServerTest {

    static void filter(PrimaryScreen s) {
        click(s.filterSheet, R.id.filter_button);
        waitFor("the filtered list", () -> s.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void filterSheetQueriesTheChosenLanguagesTagsAndTypeAndTheNextStartKeepsThem() {
        ActivityController<PrimaryScreen> c = start();
        PrimaryScreen s = c.get();
        click(s.bottomNav, R.id.filterMenu);
        assertTrue(s.filterDialog.isShowing());
        // A tap selects a tag, a long press excludes it, and the digital chip sets the face type.
        chip(s.languageRecyclerView, "English").performClick();
        chip(s.tagsRecyclerView, "Weather").performClick();
        chip(s.tagsRecyclerView, "Animation").performLongClick();
        click(s.filterSheet, R.id.digitalChipFilter);
        filter(s);
        assertFalse(s.filterDialog.isShowing());
        // English with "Multi" added, Digital, Weather, no Animation: one Multi row
        assertEquals(Arrays.asList("wf6f000039"), ids(s));
        assertEquals(Arrays.asList("English"), s.selectedLanguages);

        // The first screen is stopped before a second one opens, so the second must read the
        // choices back from storage rather than from the first instance.
        c.pause().stop();
        PrimaryScreen next = open();
        assertEquals(Arrays.asList("English"), next.selectedLanguages);
        assertEquals(Arrays.asList("Weather"), next.selectedTags);
        assertEquals(Arrays.asList("Animation"), next.excludedTags);
        assertEquals(Arrays.asList("wf6f000039"), ids(next));
        click(next.bottomNav, R.id.filterMenu);
        // On reopening the sheet, the saved type and language show as checked chips.
        assertTrue(next.digitalChip.isChecked() && !next.analogChip.isChecked());
        assertTrue(((Checkable) chip(next.languageRecyclerView, "English")).isChecked());
    }

    @Test
    public void filterRulesTagsMoveBetweenIncludedAndExcludedCancelQueriesNothingTypesAndEmptyState() {
        PrimaryScreen s = open();
        click(s.bottomNav, R.id.filterMenu);
        View steps = chip(s.tagsRecyclerView, "Steps");
        // A long press moves a tag to the excluded list and a tap moves it back to selected; each
        // step checks that the tag sits in one list only.
        steps.performLongClick();
        assertEquals(Arrays.asList(), s.selectedTags);
        assertEquals(Arrays.asList("Steps"), s.excludedTags);
        steps.performClick();
        assertEquals(Arrays.asList("Steps"), s.selectedTags);
        assertEquals(Arrays.asList(), s.excludedTags);
        // a selected tag that is excluded is selected again by the next tap
        steps.performLongClick();
        steps.performClick();
        assertEquals(Arrays.asList("Steps"), s.selectedTags);
        assertEquals(Arrays.asList(), s.excludedTags);
        // A tap on a selected tag clears it from both lists.
        steps.performClick();
        assertEquals(Arrays.asList(), s.selectedTags);

        chip(s.tagsRecyclerView, "Weather").performClick();
        // Cancel closes the sheet without sending a query, so the unapplied Weather tap leaves the
        // 30-row list unchanged.
        click(s.filterSheet, R.id.filter_cancel);
        assertFalse(s.filterDialog.isShowing());
        assertEquals(View.GONE, s.loadingView.getVisibility());
        assertEquals(30, s.watchFaces.size());

        click(s.bottomNav, R.id.filterMenu);
        click(s.filterSheet, R.id.analogChipFilter);
        // Applying analog with the sheet's current choices finds no face, and the empty text
        // appears in place of rows.
        filter(s);
        assertEquals(0, s.watchFaces.size());
        assertEquals(View.VISIBLE, s.emptyText.getVisibility());

        // both types checked: a face must carry both tags
        click(s.bottomNav, R.id.filterMenu);
        chip(s.tagsRecyclerView, "Weather").performClick();
        click(s.filterSheet, R.id.digitalChipFilter);
        filter(s);
        assertEquals(8, s.watchFaces.size());
        for (SingleViewModel m : s.watchFaces) assertTrue(m.isAnalog && m.isDigital);
        assertEquals(View.GONE, s.emptyText.getVisibility());
    }

    @Test
    public void sortSheetOrdersByDownloadsOrNewestAndReloadsOnlyOnAChange() {
        PrimaryScreen s = open();
        click(s.bottomNav, R.id.sortMenu);
        assertTrue(s.sortDialog.isShowing());
        // Choosing downloads shows a toast naming that order and reloads. Each row must then have
        // strictly fewer downloads than the row before.
        click(s.sortSheet, R.id.sort_by_downloads);
        click(s.sortSheet, R.id.sort_button);
        assertFalse(s.sortDialog.isShowing());
        assertEquals(s.getString(R.string.downloads), lastToast());
        waitFor("the sorted list", () -> s.loadingView.getVisibility() == View.GONE);
        assertEquals(30, s.watchFaces.size());
        for (int i = 1; i < 30; i++)
            assertTrue(s.watchFaces.get(i - 1).getDownloads() > s.watchFaces.get(i).getDownloads());

        click(s.bottomNav, R.id.sortMenu);
        // Applying the order that is already active sends no query, so the loading view stays
        // hidden.
        click(s.sortSheet, R.id.sort_button);
        assertEquals(View.GONE, s.loadingView.getVisibility());

        click(s.bottomNav, R.id.sortMenu);
        click(s.sortSheet, R.id.sort_by_date);
        click(s.sortSheet, R.id.sort_button);
        // Switching back to newest puts wf6f000001 on top again once the reload is answered.
        waitFor("the newest", () -> s.watchFaces.get(0).objectId.equals("wf6f000001"));
    }

    static void message(String text, int channel) {
        // The static list is cleared first, so only this message, on the given channel, is shown.
        NetUtils.messages.clear();
        NetUtils.messages.add(new Messages(text, "1.2.8", channel));
    }

    @Test
    public void serverMessageShowsOncePerChannelWithItsButtons() {
        message("You can make custom watches from provided templates now. Do check it out in the menu.", 1);
        PrimaryScreen s = open();
        View box = s.dialogue.getWindow().getDecorView();
        assertTrue(s.dialogue.isShowing());
        assertNotNull(find(box, s.getString(R.string.message_custom_watches)));
        assertEquals(View.GONE, box.findViewById(R.id.okayDialog).getVisibility());
        // The channel of the message shown is saved, and a later screen given the same channel
        // creates no dialog at all, so dialogue stays null.
        assertEquals(1, prefs("channel").getInt("channel", 0));
        click(box, R.id.makeCustomWatchFaceInDialog);
        assertEquals(CustomWatchFace.class.getName(), started(s));
        click(box, R.id.cancelInDialog);
        assertFalse(s.dialogue.isShowing());
        assertNull(open().dialogue);

        // A message on a new channel shows again; a plain message closes with its okay button.
        message("Hello", 2);
        PrimaryScreen other = open();
        click(other.dialogue.getWindow().getDecorView(), R.id.okayDialog);
        assertFalse(other.dialogue.isShowing());

        message("New app", 3);
        // With checkActivities on, starting an activity that nothing resolves throws, and the
        // screen reports this with its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PrimaryScreen app = open();
        click(app.dialogue.getWindow().getDecorView(), R.id.goToPublisherInDialog);
        assertEquals(app.getString(R.string.unable_to_find_Google_play), lastToast());
    }

    @Test
    public void helpSheetEntriesOpenTheirScreensOrTellThatTheOutsideAppIsMissing() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PrimaryScreen s = open();
        s.menuFab.performClick();
        assertTrue(s.helpDialog.isShowing());
        View h = s.helpSheet;
        click(h, R.id.openLinkYT);
        assertEquals(s.getString(R.string.unable_to_find_Browser), lastToast());
        for (int id : new int[]{R.id.openRateUs, R.id.mi_band7_watch_faces_app}) {
            // The toast is reset so each entry is checked against its own toast, not the one left
            // by the entry before.
            ShadowToast.reset();
            click(h, id);
            assertEquals(s.getString(R.string.unable_to_find_Google_play), lastToast());
        }
        int[] ids = {R.id.openAboutUs, R.id.openContactUs, R.id.favsOpen, R.id.makeCustomWatchFace};
        Class<?>[] screens = {AboutUsActivity.class, ContactActivity.class, FavoritesScreen.class, CustomWatchFace.class};
        // Each entry starts its own screen, and the next started intent is read after every click,
        // in order.
        for (int i = 0; i < ids.length; i++) {
            click(h, ids[i]);
            assertEquals(screens[i].getName(), started(s));
        }
        // The add entry passes add as its source along with the newest face, while the random
        // entry must pick a face other than wf6f000001.
        click(h, R.id.addAWatchFace);
        Intent add = nextStarted(s);
        assertEquals("add", add.getStringExtra("from"));
        assertEquals("wf6f000001", ((SingleViewModel) add.getSerializableExtra("object")).objectId);
        click(h, R.id.randomWatchface);
        Intent random = nextStarted(s);
        assertEquals(SingleWatchFaceActivity.class.getName(), random.getComponent().getClassName());
        assertNotEquals("wf6f000001", ((SingleViewModel) random.getSerializableExtra("object")).objectId);
    }

    @Test
    public void removeAdsOfferEndsUnpaidAndCancelCloses() {
        PrimaryScreen s = open();
        s.menuFab.performClick();
        // The remove-ads offer uses the same buy and cancel buttons as onboarding; with nothing
        // owned, the purchase ends unpaid.
        click(s.helpSheet, R.id.removeAllAds);
        View offer = s.dialogue.getWindow().getDecorView();
        click(offer, R.id.buy_option_onboarding);
        assertEquals("Purchase not completed.", lastToast());
        assertFalse(g.t.a.m(s));
        click(offer, R.id.cancel_option_onboarding);
        assertFalse(s.dialogue.isShowing());
    }

    @Test
    public void experienceSheetAfterTwoToFourDownloadsSavesTheRatingOnce() {
        // A saved count of 3 downloads falls in the two-to-four range, so the experience sheet
        // shows on start.
        prefs("times").edit().putInt("noOfTimes", 3).commit();
        PrimaryScreen s = open();
        assertTrue(s.experienceDialog.isShowing());
        click(s.experienceSheet, R.id.experience_5);
        // Applying a rating of 5 saves it under experience and opens the app's store page.
        click(s.experienceSheet, R.id.apply_in_experience_rate);
        assertFalse(s.experienceDialog.isShowing());
        assertEquals(5, prefs("times").getInt("experience", 0));
        assertEquals("market://details?id=asn.ark.miband6", nextStarted(s).getDataString());
        // Once a rating is saved, the sheet does not show on later starts.
        assertFalse(open().experienceDialog.isShowing());
    }

    @Test
    public void reviewRequestFromFiveDownloadsOnlyAfterAGoodRating() {
        // At five downloads with a rating of 4, the screen asks for an in-app review, seen as the
        // review library's dialog activity being started, and shows no experience sheet.
        prefs("times").edit().putInt("noOfTimes", 5).putInt("experience", 4).commit();
        PrimaryScreen s = open();
        assertFalse(s.experienceDialog.isShowing());
        assertEquals("com.google.android.play.core.common.PlayCoreDialogWrapperActivity", started(s));

        // With a rating of 3, nothing is started at all.
        prefs("times").edit().putInt("experience", 3).commit();
        PrimaryScreen low = open();
        assertNull(shadowOf(low).getNextStartedActivity());
    }

    /**
     * Collects the list's objectIds in order, for comparison with the expected ids.
     */
    static java.util.List<String> ids(PrimaryScreen s) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (SingleViewModel m : s.watchFaces) ids.add(m.objectId);
        return ids;
    }
}
