/*
 * Handles the result of a tag search started by TagSearchClickListener. On success it replaces the
 * activity's watchFaceModels with models built from the returned rows and resets the paging
 * counters. It then hides the spinner, shows or hides the not-found text and its two buttons, and
 * installs a fresh DetailAdapter over the list. On error it only shows a toast.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.FindWatchesActivity;
import asn.ark.miband6.models.SingleViewModel;

import app.adapters.DetailAdapter;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class FindWatchesDoneCallback implements FindCallback<ParseObject> {

    public final FindWatchesActivity.TagListener listener;

    public FindWatchesDoneCallback(FindWatchesActivity.TagListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(List<ParseObject> watchFaces, ParseException e) {

        // The error path returns before loadingSpinner is hidden, and it leaves the previous list
        // and adapter in place.
        if (e != null) {
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.no_watch_faces_found), Toast.LENGTH_SHORT).show();
            return;
        }
        listener.activity.watchFaceModels.clear();
        // The next scroll page starts after the rows this search returned.
        listener.activity.nextSkip = watchFaces.size();
        // Reset together with nextSkip, so counting starts fresh for the new search. For example,
        // 30 returned rows give nextSkip 30 and lastLoadedCount 0.
        listener.activity.lastLoadedCount = 0;
        for (int i = 0; i < watchFaces.size(); i++) {
            SingleViewModel viewModel = new SingleViewModel(watchFaces.get(i));
            listener.activity.watchFaceModels.add(viewModel);
        }
        listener.activity.loadingSpinner.setVisibility(View.GONE);
        // Zero rows shows the "nothing found" text and the two alternative buttons, and any rows
        // hide all three.
        if (listener.activity.watchFaceModels.size() > 0) {
            listener.activity.notFoundText.setVisibility(View.GONE);
            listener.activity.hintButton.setVisibility(View.GONE);
            listener.activity.makeCustomWatchFaceButton.setVisibility(View.GONE);
        } else {
            listener.activity.notFoundText.setText(listener.activity.getResources().getString(R.string.nothing_found));
            listener.activity.notFoundText.setVisibility(View.VISIBLE);
            listener.activity.hintButton.setVisibility(View.VISIBLE);
            listener.activity.makeCustomWatchFaceButton.setVisibility(View.VISIBLE);
        }
        Log.d(listener.activity.logTag, "done: " + listener.activity.watchFaceModels.size());
        // A new adapter is built on every success. FindWatchesErrorCallback later relies on this
        // tagAdapter when it calls notifyDataSetChanged.
        listener.activity.tagAdapter = new DetailAdapter(listener.activity, listener.activity.watchFaceModels);
        listener.activity.watchesRecycler.setAdapter(listener.activity.tagAdapter);
    }
}
