/*
 * Shows a two-column grid of watch faces from the Parse class watch_face6 and lets the user narrow
 * it by typed text, with a horizontal row of category chips and an ad slot above. A submitted
 * search or an emptied search box clears watchFaceModels, the list the DetailAdapter draws, and
 * starts a 30-row query that puts the most recently updated rows first. The scroll listener then
 * asks for further 30-row pages using the shared searchQuery and nextSkip fields. Every query
 * hands its results to a FindWatchesErrorCallback built on this activity. The end of onCreate
 * wires the hint, custom-face, back and category-toggle buttons.
 */
package asn.ark.miband6.activites;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;
import asn.ark.miband6.customview.CustomGridLayoutManager;
import asn.ark.miband6.models.SingleViewModel;
import asn.ark.miband6.models.TagModel;

import app.adapters.DetailAdapter;
import app.adapters.TagColorAdapter;
import app.ads2.AdManager;
import app.callbacks.FindWatchesDismissListener;
import app.callbacks.FindWatchesErrorCallback;
import app.settings.NetUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class FindWatchesActivity extends AppCompatActivity {
    /**
     * Item count seen when paging was last armed. Paging only re-arms once the adapter's count
     * rises above it, and each new search resets it to 0.
     */
    public int lastLoadedCount = 0;
    public String logTag = "FindWatchesActivity";
    public String searchQuery = "";
    public ArrayList<TagModel> tagModels;
    public ArrayList<SingleViewModel> watchFaceModels;
    public RecyclerView watchesRecycler, searchCategoriesRecycler;
    public DetailAdapter tagAdapter;
    public FrameLayout bannerAdContainer;
    /**
     * nextSkip is the skip for the next scroll page. It starts at 10 and becomes 30 after any
     * search or cleared box, since those fetch rows 0 to 29.
     */
    public int nextSkip = 10,previousVisibleItems;
    public RelativeLayout backButton,callMeUpButton;
    public int totalItemCount;
    public ImageView directionIcon;
    public LinearLayout categoriesContainer;
    public int visibleItemCount;
    /**
     * A page is requested once the items left past the visible ones are within this many of the
     * first visible position; see the trace at the scroll listener.
     */
    public int loadThreshold = 5;
    /**
     * Two-state latch for paging: true means waiting for the item count to grow, false means armed
     * to request the next page.
     */
    public boolean isLoadingComplete = true;
    public SpinKitView loadingSpinner;
    public TextView notFoundText;

    /**
     * Skip of a search's first page. After each first-page query, nextSkip is set to this plus 30.
     */
    public static final int defaultIndex =   0;
    public SearchView searchView;

    public FirebaseAnalytics analytics;
    public Button hintButton, makeCustomWatchFaceButton;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_watches);

        // The AdManager sizes the banner_text_space placeholder to getAdHeight and then loads
        // either a native or a banner ad.
        AdManager adManager = new AdManager(this);

        ((TextView)findViewById(R.id.banner_text_space)).setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adManager.getAdHeight(this)
        ));

        searchCategoriesRecycler = findViewById(R.id.recyclerForSearchCategories);
        watchesRecycler = findViewById(R.id.recyclerForFindWatchesActivity);
        categoriesContainer = findViewById(R.id.containerForCategories);
        searchView =   findViewById(R.id.searchView);
        loadingSpinner = findViewById(R.id.spin_kit_in_FindWatches);
        directionIcon = findViewById(R.id.direction);

        LinearLayout linearLayout = findViewById(R.id.adframeBigLayoutWrapperInFindWatches);

        backButton = findViewById(R.id.backButtonFindWatches);
        callMeUpButton = findViewById(R.id.callMeUp);
        notFoundText = findViewById(R.id.notFoundTextinFindWatches);
        hintButton = findViewById(R.id.hint);
        makeCustomWatchFaceButton = findViewById(R.id.makeCustomWatchFaceButtonInFind);
        bannerAdContainer = findViewById(R.id.banner_ad);



        watchFaceModels = new ArrayList<>();
        tagModels = new ArrayList<>();

        analytics = FirebaseAnalytics.getInstance(this);
        // Being offline only shows a toast; setup goes on and later queries are still sent.
        if(!NetUtils.isOnline(this))
            Toast.makeText(this, getResources().getString(R.string.internet_not_working_properly), Toast.LENGTH_SHORT).show();


        // When g.t.a.m(this) is true, the ad container is hidden and no ad is loaded. Otherwise
        // NetUtils.initialized, which SplashScreen sets from the nativeAd column of its settings
        // row, picks a native ad over a banner.
        if(g.t.a.m(this))
            bannerAdContainer.setVisibility(View.GONE);
        else {
            if (NetUtils.initialized)
                adManager.loadNativeAd();
            else{
                Log.d(logTag, "onCreate: Called");
                adManager.loadBannerAd();
            }
        }


        // tag keys with their display names
        tagModels.add(new TagModel("anime",getResources().getString(R.string.anime)));
        tagModels.add(new TagModel("sport",getResources().getString(R.string.sport)));
        tagModels.add(new TagModel("big numbers",getResources().getString(R.string.big_numbers)));
        tagModels.add(new TagModel("nature",getResources().getString(R.string.nature)));
        tagModels.add(new TagModel("music",getResources().getString(R.string.music)));
        tagModels.add(new TagModel("detailed",getResources().getString(R.string.detailed)));
        tagModels.add(new TagModel("movie",getResources().getString(R.string.movie)));
        tagModels.add(new TagModel("game",getResources().getString(R.string.game)));
        tagModels.add(new TagModel("red",getResources().getString(R.string.red)));
        tagModels.add(new TagModel("green",getResources().getString(R.string.green)));
        tagModels.add(new TagModel("blue",getResources().getString(R.string.blue)));


        // setting layout manager on recyclers
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(null, RecyclerView.HORIZONTAL,false);
        searchCategoriesRecycler.setLayoutManager(linearLayoutManager);

        // Two columns; this manager's item count and first visible position also drive the paging
        // arithmetic in the scroll listener.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 2);
        watchesRecycler.setLayoutManager(gridLayoutManager);
        // The adapter is built over watchFaceModels, the same list that each search clears before
        // querying.
        tagAdapter = new DetailAdapter(this, watchFaceModels);
        watchesRecycler.setAdapter(tagAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // pressTime starts when the listener is created. So a submit within 1.5 s of opening
            // the screen is ignored, as is one within 1.5 s of the last accepted submit.
            long pressTime = System.currentTimeMillis();
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Queries under two characters are refused with a toast. Returning false leaves
                // the default submit action to SearchView.
                if(query.length()<2){
                    Toast.makeText(FindWatchesActivity.this, getResources().getString(R.string.plz_enter_more_than_one_chars), Toast.LENGTH_SHORT).show();
                    return false;
                }
                long currentTime = System.currentTimeMillis();
                long millisecondsSincePress = currentTime - pressTime;
                // Example: a submit 900 ms after the last accepted one gives 900 < 1500 and is
                // dropped. pressTime only moves for accepted submits.
                if(millisecondsSincePress < 1500)   return false;
                pressTime = currentTime;
                notFoundText.setText("");

                loadingSpinner.setVisibility(View.VISIBLE);
                // Cleared before the query goes out, so rows from the previous search are gone
                // before new results are delivered.
                watchFaceModels.clear();
                // searching 30 models according to query given
                ParseQuery<ParseObject> parseQuery = new ParseQuery<>("watch_face6");
                parseQuery.setLimit(30);
                // The text is filtered with spaces removed, e.g. "big numbers" becomes
                // "bignumbers".
                query = query.replace(" ", "");
                // searchQuery keeps that text, and the scroll listener reuses it for later pages.
                searchQuery = query;
                parseQuery.whereContains("for_search", query);

                parseQuery.orderByDescending("updatedAt");

                // The first page has limit 30 and no skip, so the scroll listener continues from
                // row 30.
                nextSkip = defaultIndex + 30;
                // Resetting lastLoadedCount to 0 lets the scroll listener re-arm as soon as the
                // new results make the item count positive.
                lastLoadedCount = 0;
                parseQuery.findInBackground(new FindWatchesErrorCallback(FindWatchesActivity.this));

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the box reloads the newest 30 with an empty substring filter, and
                // later pages use that empty filter too.
                if(newText.isEmpty()){
                    searchQuery = "";
                    loadingSpinner.setVisibility(View.VISIBLE);
                    watchFaceModels.clear();
                    // searching 30 models with an empty query
                    ParseQuery<ParseObject> parseQuery = new ParseQuery<>("watch_face6");
                    parseQuery.setLimit(30);
                    parseQuery.whereContains("for_search", "");
                    parseQuery.orderByDescending("updatedAt");

                    nextSkip = defaultIndex + 30;
                    lastLoadedCount = 0;
                    parseQuery.findInBackground(new FindWatchesErrorCallback(FindWatchesActivity.this));
                }
                // Returns false for every change, including the empty case, which leaves
                // suggestion handling to SearchView.
                return false;
            }
        });



        // TagListener gives the chip adapter a reference to this activity.
        TagColorAdapter tagColorAdapter = new TagColorAdapter(FindWatchesActivity.this, tagModels, new TagListener(this));


        searchCategoriesRecycler.setAdapter(tagColorAdapter);


        // Paging trace: after the first 30 rows arrive, total 30 > lastLoadedCount 0, which arms
        // the latch and sets lastLoadedCount to 30. With 8 children shown and first visible
        // position 17, 30 - 8 = 22 <= 17 + 5 = 22, so the next page is requested and the latch
        // resets. Later scrolls still see 30, not above 30, so no second request goes out until
        // new rows raise the count.
        watchesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx,  int dy) {
                // getChildCount counts the item views currently laid out, not all items.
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
                        String query = searchQuery;
                        ParseQuery<ParseObject> parseQuery = new ParseQuery<>("watch_face6");
                        parseQuery.setLimit(30);
                        parseQuery.setSkip(nextSkip);
                        // Advanced before the results return, so the next page skips past this one
                        // even while it is still loading.
                        nextSkip += 30;

                        parseQuery.whereContains("for_search", query);

                        parseQuery.orderByDescending("updatedAt");

                        parseQuery.findInBackground(new FindWatchesErrorCallback(FindWatchesActivity.this));


                        // Setting the latch back to true blocks further requests until the item
                        // count grows past lastLoadedCount.
                        isLoadingComplete = true;
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }
        });




        // hint button shows the help dialog
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The builder and dialog go into public fields rather than locals, and each tap
                // replaces any earlier dialog.
                dialogBuilder = new AlertDialog.Builder(FindWatchesActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog_box,null);
                Button okayButton = dialogView.findViewById(R.id.okayDialog);
                dialogBuilder.setView(dialogView);

                dialog = dialogBuilder.create();

                // below line is to set animation to our dialog box.
                Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;

                // A transparent window background leaves only the inflated custom_dialog_box
                // layout visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                // The okay button's listener is attached after show and receives the activity, not
                // the dialog.
                okayButton.setOnClickListener(new FindWatchesDismissListener(FindWatchesActivity.this));

            }
        });


        // on touch listener on make custom watch face button
        makeCustomWatchFaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens CustomWatchFace without finishing this screen, so back returns here.
                Intent intent = new Intent(FindWatchesActivity.this,CustomWatchFace.class);
                startActivity(intent);
            }
        });


        // back button returns to the previous screen
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // toggles the categories panel and its arrow
        callMeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visible shows the down arrow and hides the panel. Any other state, INVISIBLE
                // included, shows the panel with the left arrow.
                if(categoriesContainer.getVisibility() == View.VISIBLE){
                    directionIcon.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                    categoriesContainer.setVisibility(View.GONE);
                }else{
                    directionIcon.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_left_24);
                    categoriesContainer.setVisibility(View.VISIBLE);

                }


            }
        });


    }


    /**
     * The category chips' listener: TagSearchClickListener reaches this screen through it.
     */
    public static class TagListener implements TagColorAdapter.TagColorSelectionListener {
        public final FindWatchesActivity activity;

        public TagListener(FindWatchesActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Hands this screen to FindWatchesCallback.
     */
    public static class Holder {
        public final FindWatchesActivity activity;

        public Holder(FindWatchesActivity activity) {
            this.activity = activity;
        }
    }
}
