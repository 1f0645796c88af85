/*
 * Checks TrendingActivity's date-window chips against the seeded faces. A new screen is built for
 * each test by the field initializer. chip finds a chip by scrolling the horizontal row, selected
 * reads selection from the text colour, and pick taps a chip, waits for the spinner to hide,
 * checks that chip is selected and one other is not, and gives the sorted short names of the
 * loaded faces.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrendingActivityTest extends ServerTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh activity.
     */
    private final TrendingActivity screen = Robolectric.buildActivity(TrendingActivity.class).setup().get();

    /** The chip with this label, scrolling the chip row to it. */
    private TextView chip(int label) {
        RecyclerView row = screen.trendingTagsRecycler;
        // Starts at the far left, then moves 100 px per try for up to 20 tries, checking the chips
        // attached at each step.
        row.scrollBy(-100000, 0);
        for (int tries = 0; tries < 20; tries++, row.scrollBy(100, 0)) {
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView chip = row.getChildAt(i).findViewById(R.id.tagfilter);
                if (chip.getText().toString().equals(screen.getString(label))) return chip;
            }
        }
        throw new AssertionError("no chip " + screen.getString(label));
    }

    private boolean selected(int label) {
        // A chip counts as selected when its text colour is the dark colour.
        return chip(label).getCurrentTextColor() == screen.getColor(R.color.dark);
    }

    /** Taps the chip and waits for its reload; gives the faces' names, checking they come most downloaded first. */
    private List<String> pick(int label) {
        chip(label).performClick();
        assertEquals(View.VISIBLE, screen.spinKit.getVisibility());
        waitFor("the reload", () -> screen.spinKit.getVisibility() == View.GONE);
        assertTrue(selected(label));
        // The other chip checked is users_choice, or yearly when users_choice itself is picked, so
        // a second chip is always checked as not selected.
        assertEquals(false, selected(label == R.string.users_choice ? R.string.yearly : R.string.users_choice));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.viewModels.size(); i++) {
            // For example wf6_neon_tiger.gif gives neon_tiger.
            names.add(screen.viewModels.get(i).getAnimatedFileName().replaceAll("wf6_|\\.gif", ""));
            // Users' choice is not in download order, so the order is checked only for the other
            // chips.
            if (i > 0 && label != R.string.users_choice)
                assertTrue(screen.viewModels.get(i - 1).getDownloads() >= screen.viewModels.get(i).getDownloads());
        }
        assertEquals(names.size(), screen.gridAdapter.getItemCount());
        // Sorting makes the expected lists independent of the server's order among faces with
        // equal counts.
        Collections.sort(names);
        return names;
    }

    @Test
    public void opensWithUsersChoiceSelectedAndLoaded() {
        waitFor("the faces", () -> screen.spinKit.getVisibility() == View.GONE);
        assertTrue(selected(R.string.users_choice));
        assertEquals(false, selected(R.string.this_week));
        assertEquals(45, screen.gridAdapter.getItemCount());
        assertTrue(screen.trendRecycler.getChildCount() > 0);
    }

    @Test
    public void eachChipReloadsItsDateWindowMostDownloadedFirst() {
        waitFor("the faces", () -> screen.spinKit.getVisibility() == View.GONE);
        assertEquals("[golden_hour, neon_tiger, night_sky, ocean_breeze, pixel_runner, retro_cassette]",
                pick(R.string.this_week).toString());
        assertEquals("[football_fan, forest_trail, metro_line, sakura_bloom, space_cadet]",
                pick(R.string.previous_week).toString());
        // This month has 15 faces; yearly and users' choice have 45 each.
        assertEquals(15, pick(R.string.this_month).size());
        assertEquals("[autumn_leaves, cyber_grid, desert_sun, minimal_white, movie_night, racing_stripes]",
                pick(R.string.previous_month).toString());
        assertEquals(45, pick(R.string.yearly).size());
        assertEquals(45, pick(R.string.users_choice).size());
    }
}
