/*
 * Handles the "user's choice" trending query from TagFilterClickListener. On success it replaces
 * the activity's viewModels with the returned rows, shows them through gridAdapter and scrolls to
 * the top. On error it shows a toast, and the spinner is hidden in both cases.
 */
package app.callbacks;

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

public class TrendingDoneCallback implements FindCallback<ParseObject> {

    public final TrendingActivity trendingActivity;

    public TrendingDoneCallback(TrendingActivity trendingActivity){
        this.trendingActivity = trendingActivity;
    }

    @Override
    public void done(List<ParseObject> watchFaces, ParseException e) {
        if (e == null){
            trendingActivity.viewModels.clear();
            for( int i=0; i<watchFaces.size(); i++){
                SingleViewModel viewModel = new SingleViewModel(watchFaces.get(i));
                trendingActivity.viewModels.add(viewModel);
            }
            // The adapter is made once over viewModels and kept. Later results refill that same
            // list, so notifyDataSetChanged is enough to show them.
            if (trendingActivity.gridAdapter == null) {
                trendingActivity.gridAdapter = new WatchFaceListAdapter(trendingActivity,trendingActivity.viewModels);
                trendingActivity.trendRecycler.setAdapter(trendingActivity.gridAdapter);
            }
            trendingActivity.gridAdapter.notifyDataSetChanged();
            // Returns to the first row so the results of a new filter are seen from the top.
            trendingActivity.trendRecycler.scrollToPosition(0);
        }else {
            Toast.makeText(trendingActivity, trendingActivity.getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
        }
        // Outside the if, so a failed query still hides the spinner that TagFilterClickListener
        // showed.
        trendingActivity.spinKit.setVisibility(View.GONE);
    }
}
