/*
 * Parse find callback for the first load of CustomWatchFace's list. Each result becomes a
 * SingleViewModel, is unlocked when its id is in a fixed set or proFlag is 1, is appended to
 * watchFaces and is logged with a random suffix. A new WatchFaceAdapter is then built over
 * watchFaces with an AdapterCallbackOwner wrapping this callback and set on the recycler. On error
 * only a generic toast is shown.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.CustomWatchFace;
import asn.ark.miband6.models.SingleViewModel;

import app.adapters.WatchFaceAdapter;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;
import java.util.Random;

public class LoadWatchFacesCallback2 implements FindCallback<ParseObject> {
    public final CustomWatchFace watchFace;

    public LoadWatchFacesCallback2(CustomWatchFace watchFace) {
        this.watchFace = watchFace;
    }

    @Override
    public void done(List<ParseObject> parseFileObjects, ParseException exception) {
        if (exception == null) {
            // Models are appended without clearing watchFaces, so anything already in the list
            // stays ahead of these results.
            for (int i = 0; i < parseFileObjects.size(); i++) {
                // Random 18-character suffix, only used in the log line below
                StringBuilder builder = new StringBuilder();
                Random random = new Random();
                while (builder.length() < 18) {
                    // nextFloat lies in [0, 1), so the product stays below 36 and the cast gives
                    // an index from 0 to 35 within the 36-character alphabet, e.g. 0.5 * 36 = 18.
                    builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (random.nextFloat() * 36)));
                }
                String suffix = builder.toString();
                SingleViewModel model = new SingleViewModel(parseFileObjects.get(i));
                // These watch faces are always unlocked
                if (model.objectId.equals("HPpHTp4EYd") ||
                        model.objectId.equals("QDPAK6bFBb")
                        || model.objectId.equals("FhVawnOTkX") ||
                        model.objectId.equals("uFTeaDyeY9") || watchFace.proFlag == 1) {
                            model.setLocked(false);
                        }
                watchFace.watchFaces.add(model);
                Log.d("parsed", "done: " + model.getFileName() + " - " + suffix);
            }
            // Building the adapter after the loop means it starts with the full result;
            // RefreshWatchFacesCallback and FilterWatchFacesCallback later reuse this faceAdapter.
            watchFace.faceAdapter = new WatchFaceAdapter(watchFace, watchFace.watchFaces, new AdapterCallbackOwner(this));
            watchFace.watchRecycler.setAdapter(watchFace.faceAdapter);

            // The spinner is hidden only in this branch, so after an error it stays visible.
            watchFace.loadingSpinner.setVisibility(View.GONE);
        }
        else {
            // Shows the generic some_error_occurred string rather than the Parse message.
            Toast.makeText(watchFace, watchFace.getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
        }
    }
}
