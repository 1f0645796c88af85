/*
 * Parse find callback that fills FindWatchesActivity's model list from a search and rebuilds its
 * recycler. All shared state is reached through the Holder's activity field. A non-empty result
 * hides the not-found text and both helper buttons, while an empty one shows them with the
 * nothing_found message. A query error shows a toast and leaves the list and views as they were.
 */
package app.callbacks;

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

public class FindWatchesCallback implements FindCallback<ParseObject> {
    public final FindWatchesActivity.Holder holder;

    public FindWatchesCallback(FindWatchesActivity.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void done(List<ParseObject> parseFileObjects, ParseException exception) {
        if (exception == null) {
            // Clearing first drops the results of any earlier search before the new ones are
            // added.
            holder.activity.watchFaceModels.clear();
            for (int i = 0; i < parseFileObjects.size(); i++) {
                SingleViewModel model = new SingleViewModel(parseFileObjects.get(i));
                holder.activity.watchFaceModels.add(model);
            }
            // The spinner is hidden on success whether or not anything was found; the error branch
            // does not touch it.
            holder.activity.loadingSpinner.setVisibility(View.GONE);
            if (holder.activity.watchFaceModels.size() > 0) {
                holder.activity.notFoundText.setVisibility(View.GONE);
                holder.activity.hintButton.setVisibility(View.GONE);
                holder.activity.makeCustomWatchFaceButton.setVisibility(View.GONE);
            } else {
                // Text is set before the view is made visible, so the message shown matches this
                // empty result.
                holder.activity.notFoundText.setText(holder.activity.getResources().getString(R.string.nothing_found));
                holder.activity.notFoundText.setVisibility(View.VISIBLE);
                holder.activity.hintButton.setVisibility(View.VISIBLE);
                holder.activity.makeCustomWatchFaceButton.setVisibility(View.VISIBLE);
            }
            // A fresh DetailAdapter over watchFaceModels is created on each success and set on the
            // recycler, instead of notifying the previous adapter.
            holder.activity.tagAdapter = new DetailAdapter(holder.activity, holder.activity.watchFaceModels);
            holder.activity.watchesRecycler.setAdapter(holder.activity.tagAdapter);
        }
        else {
            // The error toast uses the fixed no_watch_faces_found string, not the Parse message.
            Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.no_watch_faces_found), Toast.LENGTH_SHORT).show();
        }
    }
}
