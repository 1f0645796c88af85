/*
 * Parse find callback that adds a further batch of results to CustomWatchFace's existing list.
 * Models get the same unlock rule as the first load and are appended, then the existing adapter is
 * notified. On error the Parse message is shown, and the spinner is hidden either way.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.activites.CustomWatchFace;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class RefreshWatchFacesCallback implements FindCallback<ParseObject> {
    public final CustomWatchFace watchFace;

    public RefreshWatchFacesCallback(CustomWatchFace watchFace) {
        this.watchFace = watchFace;
    }

    @Override
    public void done(List<ParseObject> parseFileObjects, ParseException exception) {
        if (exception == null) {
            // Nothing is cleared, so new models land after those already shown; an empty result
            // changes nothing but the spinner.
            for (int i = 0; i < parseFileObjects.size(); i++) {
                SingleViewModel model = new SingleViewModel(parseFileObjects.get(i));
                // These watch faces are always unlocked
                if (model.objectId.equals("HPpHTp4EYd") ||
                        model.objectId.equals("QDPAK6bFBb")
                        || model.objectId.equals("FhVawnOTkX") ||
                        model.objectId.equals("uFTeaDyeY9") || watchFace.proFlag == 1) {
                    model.setLocked(false);
                }
                watchFace.watchFaces.add(model);
            }
            // Needs faceAdapter to exist already, as LoadWatchFacesCallback2 sets it;
            // notifyDataSetChanged rebinds the whole list.
            watchFace.faceAdapter.notifyDataSetChanged();
        }
        else {
            Toast.makeText(watchFace, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        watchFace.loadingSpinner.setVisibility(View.GONE);
    }
}
