/*
 * Lists watch faces from watch_face6 that match the tag or author passed in the launching intent,
 * newest created first, in a two-column grid that grows by 30 rows as the user nears the end. The
 * first query is answered inline, and that handler builds the ListAdapter over watchFaceModels.
 * Later pages go to a SearchResultsCallback built on this activity. Each page rebuilds the filter
 * from tag and isTagSearch. nextSkip, lastLoadedCount and isLoadingComplete let one request out
 * per growth of the item count.
 */
package asn.ark.miband6.activites;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.customview.CustomGridLayoutManager;
import asn.ark.miband6.models.SingleViewModel;

import app.adapters.ListAdapter;
import app.ads2.AdManager;
import app.callbacks.SearchResultsCallback;
import app.settings.NetUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    public RecyclerView resultsRecycler;
    public String tag = "",searchType="";
    /**
     * Starts at 30 because the first query fetches rows 0 to 29 without a skip.
     */
    public int nextSkip =  30;
    public int lastLoadedCount = 0;
    public ImageView backButton;
    /**
     * isTagSearch records which filter onCreate chose, so scroll pages rebuild the same one.
     */
    public boolean isLoadingComplete = true, isTagSearch = true;
    public int loadThreshold = 5,previousVisibleItems,visibleItemCount,totalItemCount;
    public ListAdapter resultsAdapter;
    public FrameLayout bannerAdContainer;
    public ArrayList<SingleViewModel> watchFaceModels;
    public SpinKitView loadingSpinner;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        AdManager adManager = new AdManager(this);

        ((TextView)findViewById(R.id.banner_text_space)).setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adManager.getAdHeight(this)
        ));
        resultsRecycler = findViewById(R.id.SearchRecyler);
        backButton = findViewById(R.id.backButtonSearch);
        bannerAdContainer = findViewById(R.id.banner_ad);
        LinearLayout wrapper = findViewById(R.id.adframeLayoutWrapperInResultWatches);
        loadingSpinner = findViewById(R.id.spin_kit_in_Search);


        watchFaceModels = new ArrayList<>();

        // When g.t.a.m(this) is true, the ad container is collapsed to 0 by 0 and no ad is loaded.
        // Otherwise NetUtils.initialized picks a native ad over a banner.
        if(g.t.a.m(this))
            bannerAdContainer.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        else {
            if (NetUtils.initialized)
                adManager.loadNativeAd();
            else
                adManager.loadBannerAd();
        }

        // get_tag carries the tag or the author name, and type says which. A type of tag chooses
        // the tag filter; any other value chooses the author filter.
        tag  = getIntent().getStringExtra("get_tag");
        searchType = getIntent().getStringExtra("type");


        ParseQuery<ParseObject> parseQuery = new ParseQuery<>("watch_face6");
        parseQuery.setLimit(30);


        // tag search filters on the tags_ column, otherwise search by author
        if(searchType.equals("tag")){
            // Tag search needs a column named tags_ plus the tag to exist; for example, tag anime
            // tests tags_anime.
            parseQuery.whereExists("tags_"+tag);
            isTagSearch = true;
        }else{
            // The literal string Null selects rows with no author_name; any other value matches
            // authors whose name contains it.
            if(!tag.equals("Null")) parseQuery.whereContains("author_name", tag);
            else parseQuery.whereDoesNotExist("author_name");
            isTagSearch = false;
        }


        // Paging below uses the same createdAt order, so each skip continues this list.
        parseQuery.orderByDescending("createdAt");


        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 2);
        resultsRecycler.setLayoutManager(gridLayoutManager);

        // The first page is handled here rather than by SearchResultsCallback. Every row becomes a
        // SingleViewModel, the adapter is created only now, and the spinner is hidden. On failure
        // only a toast with the message shows, and the spinner stays visible.
        parseQuery.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                if(e == null){
                    for(int i=0;i<objects.size();i++){
                        SingleViewModel singleViewModel = new SingleViewModel(objects.get(i));
                        watchFaceModels.add(singleViewModel);

                    }
                    resultsAdapter = new ListAdapter(SearchActivity.this, watchFaceModels);

                    resultsRecycler.setAdapter(resultsAdapter);
                    loadingSpinner.setVisibility(View.GONE);

                }else {
                    Toast.makeText(SearchActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });




        // Shown right after the query is sent, before any results arrive.
        Toast.makeText(this, getResources().getString(R.string.searching), Toast.LENGTH_LONG).show();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Same latch as the find screen: once the item count grows past lastLoadedCount the
        // listener arms. A page is sent when total minus visible children is at most the first
        // visible position plus 5; for example, 30 - 6 = 24 <= 19 + 5 = 24.
        resultsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx,  int dy) {
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();

                previousVisibleItems = gridLayoutManager.findFirstVisibleItemPosition();
                Log.i("Yaeye!", " "+totalItemCount+" "+lastLoadedCount);

                if (isLoadingComplete) {
                    if (totalItemCount > lastLoadedCount) {
                        isLoadingComplete =  false;
                        lastLoadedCount = totalItemCount;
                    }
                }

                if (!isLoadingComplete) {
                    if ((totalItemCount-visibleItemCount) <= (previousVisibleItems+loadThreshold)) {
                        Log.i("Yaeye!", "end called");


                        // searching 30 model according to skip
                        final String finalQueryForSearch = tag;
                        // The spinner is shown again for each page.
                        loadingSpinner.setVisibility(View.VISIBLE);
                        ParseQuery<ParseObject> parseQuery = new ParseQuery<>("watch_face6");
                        parseQuery.setLimit(30);
                        parseQuery.setSkip(nextSkip);
                        // Advanced before the reply, so the next request starts 30 rows further
                        // even while this one is pending.
                        nextSkip += 30;

                        parseQuery.orderByDescending("createdAt");

                        if(isTagSearch)
                            parseQuery.whereExists("tags_"+finalQueryForSearch);
                        else
                            if(finalQueryForSearch.equals("Null"))
                                parseQuery.whereDoesNotExist("author_name");
                            else
                                parseQuery.whereContains("author_name", finalQueryForSearch);


                        parseQuery.findInBackground(new SearchResultsCallback(SearchActivity.this)
                            );


                        // Resets the latch, so nothing more is sent until new rows raise the item
                        // count past lastLoadedCount.
                        isLoadingComplete = true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }
        });

    }
}
