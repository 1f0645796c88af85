/*
 * Appends a further set of search rows to the activity's watchFaceModels and refreshes the
 * existing tagAdapter. On error it shows the exception message as a toast and leaves the spinner
 * as it was.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.activites.FindWatchesActivity;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class FindWatchesErrorCallback implements FindCallback<ParseObject> {

    public final FindWatchesActivity activity;

    public FindWatchesErrorCallback(FindWatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> watchfaces, ParseException e) {
        if (e == null) {
            // Rows are appended rather than replaced, so tagAdapter must already have been set, as
            // FindWatchesDoneCallback does, or notifyDataSetChanged throws.
            for (int i = 0; i < watchfaces.size(); i++) {
                SingleViewModel viewModel = new SingleViewModel(watchfaces.get(i));
                activity.watchFaceModels.add(viewModel);
            }
            activity.tagAdapter.notifyDataSetChanged();
            activity.loadingSpinner.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
