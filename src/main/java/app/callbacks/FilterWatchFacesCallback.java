/*
 * Parse find callback that replaces CustomWatchFace's list with the result of a filtered query.
 * Each result becomes a SingleViewModel, unlocked when its id is in a fixed set or when proFlag is
 * 1. Afterwards the "Multi" marker is stripped from the shared filters list, the adapter is
 * refreshed and the list scrolls to the top. The loading spinner is hidden on both success and
 * failure.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.activites.CustomWatchFace;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterWatchFacesCallback implements FindCallback<ParseObject> {
    public final CustomWatchFace watchFace;
    public final ArrayList filters;

    public FilterWatchFacesCallback(CustomWatchFace watchFace, ArrayList filters) {
        this.watchFace = watchFace;
        this.filters = filters;
    }

    @Override
    public void done(List<ParseObject> parseFileObjects, ParseException exception) {
        if (exception == null) {
            // Clearing first makes the result a replacement rather than an append; an empty result
            // leaves an empty list.
            watchFace.watchFaces.clear();
            for (int i = 0; i < parseFileObjects.size(); i++) {
                SingleViewModel model = new SingleViewModel(parseFileObjects.get(i));
                // These watch faces are always unlocked
                if (model.objectId.equals("HPpHTp4EYd") ||
                        model.objectId.equals("QDPAK6bFBb")
                        || model.objectId.equals("FhVawnOTkX") ||
                        model.objectId.equals("uFTeaDyeY9") || watchFace.proFlag == 1) {
                    // With proFlag equal to 1 the id checks no longer matter and every model is
                    // unlocked; otherwise a model keeps the lock state its constructor set.
                    model.setLocked(false);
                }
                watchFace.watchFaces.add(model);
            }
            // removeAll with a singleton drops every "Multi" entry, not only the first; the error
            // branch does the same, so the marker is gone after either outcome.
            filters.removeAll(Collections.singleton("Multi"));
            watchFace.faceAdapter.notifyDataSetChanged();
            // Scrolling to position 0 shows the new result from its start instead of keeping the
            // old scroll offset.
            watchFace.watchRecycler.scrollToPosition(0);
        }
        else {
            Toast.makeText(watchFace, exception.getMessage(), Toast.LENGTH_SHORT).show();
            filters.removeAll(Collections.singleton("Multi"));
        }
        watchFace.loadingSpinner.setVisibility(View.GONE);
    }
}
