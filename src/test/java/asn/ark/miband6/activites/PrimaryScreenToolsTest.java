package asn.ark.miband6.activites;

import static asn.ark.miband6.activites.PrimaryScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.Messages;
import asn.ark.miband6.models.SingleViewModel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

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
        chip(s.languageRecyclerView, "English").performClick();
        chip(s.tagsRecyclerView, "Pulse").performClick();
        chip(s.tagsRecyclerView, "Animation").performLongClick();
        click(s.filterSheet, R.id.digitalChipFilter);
        filter(s);
        assertFalse(s.filterDialog.isShowing());
        assertEquals(3, s.watchFaces.size());
        for (SingleViewModel m : s.watchFaces) {
            assertTrue(m.getLanguage(), Arrays.asList("English", "Multi").contains(m.getLanguage()));
            assertTrue(m.getTags().containsAll(Arrays.asList("Digital", "Pulse")) && !m.getTags().contains("Animation"));
        }
        assertEquals(Arrays.asList("English"), s.selectedLanguages);

        c.pause().stop();
        PrimaryScreen next = open();
        assertEquals(Arrays.asList("English"), next.selectedLanguages);
        assertEquals(Arrays.asList("Pulse"), next.selectedTags);
        assertEquals(Arrays.asList("Animation"), next.excludedTags);
        assertEquals(3, next.watchFaces.size());
        click(next.bottomNav, R.id.filterMenu);
        assertTrue(next.digitalChip.isChecked() && !next.analogChip.isChecked());
    }
}
