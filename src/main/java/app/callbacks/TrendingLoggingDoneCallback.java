/*
 * Handles the download-ranked trending queries from TagFilterClickListener. It follows the same
 * steps as TrendingDoneCallback and also writes a debug log of each model's date added and
 * download count. Results replace viewModels, gridAdapter is created on first use and refreshed,
 * the list scrolls to the top, and the spinner is hidden on success and failure alike.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.TrendingActivity;
import asn.ark.miband6.models.SingleViewModel;

import app.adapters.WatchFaceListAdapter;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class TrendingLoggingDoneCallback implements FindCallback<ParseObject> {

    public final TrendingActivity trendingActivity;

    public TrendingLoggingDoneCallback(TrendingActivity trendingActivity){
        this.trendingActivity = trendingActivity;
    }

    @Override
    public void done(List<ParseObject> watchFaces, ParseException e) {
        if (e == null){
            trendingActivity.viewModels.clear();
            for( int i=0; i<watchFaces.size(); i++){
                SingleViewModel viewModel = new SingleViewModel(watchFaces.get(i));
                trendingActivity.viewModels.add(viewModel);
                // One debug line per row, in the download order the query returned.
                Log.d("parse", "done: "+ viewModel.getDateAdded() + " - " + viewModel.getDownloads());
            }
            // gridAdapter may already exist from either trending callback, and both reuse it over
            // the same viewModels list.
            if (trendingActivity.gridAdapter == null) {
                trendingActivity.gridAdapter = new WatchFaceListAdapter(trendingActivity,trendingActivity.viewModels);
                trendingActivity.trendRecycler.setAdapter(trendingActivity.gridAdapter);
            }
            trendingActivity.gridAdapter.notifyDataSetChanged();
            trendingActivity.trendRecycler.scrollToPosition(0);
        }else {
            Toast.makeText(trendingActivity, trendingActivity.getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so a failed query still clears the spinner.
        trendingActivity.spinKit.setVisibility(View.GONE);
    }
}
