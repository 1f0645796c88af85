/*
 * Parse find callback for SearchActivity. On success each result is wrapped in a SingleViewModel,
 * appended to watchFaceModels and the adapter is refreshed. The spinner is hidden on both paths,
 * and a failure also toasts the error message.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.activites.SearchActivity;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class SearchResultsCallback implements FindCallback<ParseObject> {

    public final SearchActivity activity;

    public SearchResultsCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> ob, ParseException e) {
        if (e == null) {
            for (int ii = 0; ii<ob.size(); ii++){
                ParseObject object1 = ob.get(ii);
                SingleViewModel applianceModel = new SingleViewModel(object1);
                // Appends to the existing list, so models already there are kept.
                activity.watchFaceModels.add(applianceModel);
            }

            // Inform the RecyclerView about the change in the list
            activity.resultsAdapter.notifyDataSetChanged();

            activity.loadingSpinner.setVisibility(View.GONE);

        } else {
            activity.loadingSpinner.setVisibility(View.GONE);
            Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
