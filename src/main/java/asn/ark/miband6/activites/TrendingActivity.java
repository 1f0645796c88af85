/*
 * Shows the trending watch-face screen: a horizontal row of filter chips above a two-column grid
 * filled from a Parse query. onCreate wires the views and settles the banner ad. It then builds
 * six tag models with the first one selected and starts a background fetch. The fetch's callback
 * turns each returned row into a SingleViewModel, fills viewModels, and only then attaches the
 * grid adapter and hides the spinner.
 */
package asn.ark.miband6.activites;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.adapters.TagFilterAdapter;
import app.adapters.WatchFaceListAdapter;
import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.customview.CustomGridLayoutManager;
import asn.ark.miband6.models.SingleViewModel;
import asn.ark.miband6.models.TagModel;

import com.github.ybq.android.spinkit.SpinKitView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class TrendingActivity extends AppCompatActivity {
    public ImageView backButton;
    public FrameLayout bannerAdContainer;
    public ArrayList<SingleViewModel> viewModels;
    public ArrayList<TagModel> tagModels;
    public RecyclerView trendRecycler, trendingTagsRecycler;
    /**
     * Stays null until the query callback succeeds, so the grid has no adapter while the spinner
     * is showing.
     */
    public WatchFaceListAdapter gridAdapter;
    public SpinKitView spinKit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        AdManager adManager = new AdManager(this);
        TextView bannerTextSpace = findViewById(R.id.banner_text_space);
        // The placeholder text view is given full width and the height AdManager reports, so it
        // matches the banner's size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, adManager.getAdHeight(this));
        bannerTextSpace.setLayoutParams(layoutParams);


        backButton = findViewById(R.id.backButtonTrend);
        trendingTagsRecycler = findViewById(R.id.trendingTagsRecycler);
        bannerAdContainer = findViewById(R.id.banner_ad);
        Button weekButton = findViewById(R.id.week);
        Button monthButton = findViewById(R.id.month);
        Button yearlyButton = findViewById(R.id.yearly);
        spinKit = findViewById(R.id.spin_kit);
        viewModels = new ArrayList<>();
        trendRecycler = findViewById(R.id.trendRecyler);
        TextView adTextViewInTrendingScreen = findViewById(R.id.adTextViewInTrendingScreen);

        // When offline, a toast is shown and onBackPressed is called. That call does not return
        // from onCreate, so the setup below still runs.
        if (!NetUtils.isOnline(this)){
            Toast.makeText(this, getResources().getString(R.string.internet_not_working_properly), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        // There are three banner cases. When g.t.a.m(this) is true, the container is hidden and
        // nothing loads. Otherwise, if NetUtils.initialized is set, loadBannerAd runs; if not,
        // initAndLoadBannerAd runs.
        if (g.t.a.m(this)) {
            bannerAdContainer.setVisibility(View.GONE);
        } else if (NetUtils.initialized) {
            adManager.loadBannerAd();
        } else {
            adManager.initAndLoadBannerAd();
        }
        tagModels = new ArrayList<>();
        // Each tag pairs a fixed English key, which does not depend on locale, with a label read
        // from string resources.
        tagModels.add(new TagModel("user's choice", getResources().getString(R.string.users_choice)));
        tagModels.add(new TagModel("week", getResources().getString(R.string.this_week)));
        tagModels.add(new TagModel("previous week", getResources().getString(R.string.previous_week)));
        tagModels.add(new TagModel("month", getResources().getString(R.string.this_month)));
        tagModels.add(new TagModel("previous month", getResources().getString(R.string.previous_month)));
        tagModels.add(new TagModel("year", getResources().getString(R.string.yearly)));
        // Index 0 starts selected; every other tag keeps the false its constructor sets.
        tagModels.get(0).selected = true;

        trendingTagsRecycler.setLayoutManager(new LinearLayoutManager(TrendingActivity.this, RecyclerView.HORIZONTAL, false));
        TagFilterAdapter adapter = new TagFilterAdapter(this, tagModels, new FilterListener(this));
        trendingTagsRecycler.setAdapter(adapter);

        CustomGridLayoutManager manager = new CustomGridLayoutManager(TrendingActivity.this,2);
        trendRecycler.setLayoutManager(manager);
        // Fetches at most 70 rows of the watch_face6 class, newest updatedAt first.
        ParseQuery<ParseObject> query = new ParseQuery<>("watch_face6");
        query.setLimit(70);
        query.orderByDescending("updatedAt");

        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                // On any ParseException only a toast appears: the spinner stays visible and no
                // adapter is set.
                if (e == null) {
                    for (int i = 0; i < objects.size(); i++) {
                        // The ParseObject constructor throws if a field it reads without a null
                        // check is absent, or if date_added is shorter than ten characters;
                        // nothing here catches that.
                        SingleViewModel viewModel = new SingleViewModel(objects.get(i));
                        viewModels.add(viewModel);
                        Log.d("parse", "done: " + viewModel.getDateAdded() + " - " + viewModel.getDownloads());
                    }
                    Log.d("parse", "done: " + viewModels.size());
                    // The adapter is built only after the whole list is filled. With zero rows the
                    // grid is just empty and the spinner is still hidden.
                    gridAdapter = new WatchFaceListAdapter(TrendingActivity.this, viewModels);
                    trendRecycler.setAdapter(gridAdapter);
                    spinKit.setVisibility(View.GONE);
                } else Toast.makeText(TrendingActivity.this, getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The chips' listener: TagFilterClickListener reaches this screen through it.
     */
    public static class FilterListener implements TagFilterAdapter.TagSelectionListener {
        /**
         * Reference back to this screen, passed in when onCreate builds the tag adapter.
         */
        public final TrendingActivity activity;

        public FilterListener(TrendingActivity activity) {
            this.activity = activity;
        }
    }
}
