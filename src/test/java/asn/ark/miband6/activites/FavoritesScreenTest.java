/*
 * Checks that the favourites screen reloads its liked list from shared preferences each time it
 * comes back to the front, and that tapping a row opens the single watch-face screen. The test
 * starts the screen empty. It fetches one face from the server through Parse and stores it as a
 * one-element JSON list under the Liked key. It then sends the same activity through pause, stop,
 * restart, start and resume, so only the screen's start-time loading can make the row appear.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.SingleViewModel;

import com.google.gson.Gson;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class FavoritesScreenTest extends ServerTest {

    @Test
    public void showsTheSavedFacesOnEachStartAndOpensOne() {
        ActivityController<FavoritesScreen> controller = Robolectric.buildActivity(FavoritesScreen.class).setup();
        FavoritesScreen screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notFoundTextFavs).getVisibility());
        // With nothing liked yet, the not-found notice is visible and the list has no rows.
        assertEquals(0, screen.recycler.getChildCount());

        // Liked on the watch-face screen meanwhile: the list is saved as that screen saves it.
        ParseObject[] row = new ParseObject[1];
        // The Parse lookup answers on a callback, so its result goes into a one-slot array the
        // lambda can write, and waitFor polls that slot.
        ParseQuery.getQuery("watch_face6").getInBackground("wf6f000001", (object, e) -> row[0] = (ParseObject) object);
        waitFor("the face", () -> row[0] != null);
        ArrayList<SingleViewModel> liked = new ArrayList<>();
        liked.add(new SingleViewModel(row[0]));
        // commit writes synchronously, so the list is stored before the lifecycle round trip reads
        // it.
        context().getSharedPreferences("Liked", Context.MODE_PRIVATE).edit()
                .putString("Liked", new Gson().toJson(liked)).commit();

        // No new activity is built, so the row can only appear if the same instance reloads the
        // list during this restart.
        controller.pause().stop().restart().start().resume();
        waitFor("the row", () -> screen.recycler.getChildCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.notFoundTextFavs).getVisibility());
        assertTrue(texts(screen.recycler).contains("English"));

        // The started intent carries its source as favourite and the whole model; only the model's
        // objectId is compared.
        click(screen.recycler.getChildAt(0), R.id.layout);
        Intent next = nextStarted(screen);
        assertEquals(SingleWatchFaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("favourite", next.getStringExtra("from"));
        assertEquals("wf6f000001", ((SingleViewModel) next.getSerializableExtra("object")).objectId);
    }
}
