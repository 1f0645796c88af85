/*
 * Lists custom watch faces from the Parse class watch_face6_custom in a two-column grid, 30 at a
 * time, ordered by position and then by creation time. onCreate restores the saved language
 * selection from SharedPreferences, builds a language-tag bottom sheet that edits
 * selectedLanguages, and either hides ads or loads them. It then runs the first query and attaches
 * a scroll listener that calls makeAQueryOld for later pages. The scroll listener, the filter
 * button and makeAQueryOld share pageOffset, maxItemCount and trackingMax, which decide when the
 * next page is requested and how many rows it skips. Results come back through the Load, Filter
 * and Refresh callback classes, which each receive this activity.
 */
package asn.ark.miband6.activites;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.ads2.BillingManager;
import app.adapters.TagAdapter;
import app.adapters.WatchFaceAdapter;
import app.callbacks.FilterWatchFacesCallback;
import app.callbacks.LoadWatchFacesCallback2;
import app.callbacks.RefreshWatchFacesCallback;
import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.customview.CustomGridLayoutManager;
import asn.ark.miband6.models.LanguageModel;
import asn.ark.miband6.models.SingleViewModel;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public class CustomWatchFace extends AppCompatActivity implements View.OnClickListener {

    public FrameLayout bannerAd;
    public ArrayList<SingleViewModel> watchFaces;
    public WatchFaceAdapter faceAdapter;
    public SharedPreferences preferences;
    public int proFlag = 0;
    /**
     * pageOffset is how many rows the next paging query skips; it starts at 30 because the first
     * query already fetched rows 0 to 29, and pageSize is the limit per paging query. The other
     * three are refreshed on every scroll event.
     */
    public int visibleCount,totalItemCount,firstVisibleItem,pageOffset = 30,pageSize =30;
    public FloatingActionButton filterButton;
    public String logTag = "CustomWatchFaceShowAD";
    public BottomSheetDialog filterSheet;
    public RecyclerView languageRecycler, watchRecycler;
    public TagAdapter languageAdapter;
    public ArrayList<LanguageModel> languages;
    public ArrayList<String> selectedLanguages;
    public Type listType;
    public Gson gson;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public View filterView;
    public ImageView backButton;
    public SpinKitView loadingSpinner;
    public SingleViewModel selectedWatchFace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_watch_face);
        AdManager adManager = new AdManager(this);
        BillingManager billingManager = new BillingManager(this, true);
        bannerAd = findViewById(R.id.banner_ad);
        backButton = findViewById(R.id.backButtonCustom);
        loadingSpinner = findViewById(R.id.spin_kit_in_Custom);
        filterButton = findViewById(R.id.filter_in_custom_activity);
        watchRecycler = findViewById(R.id.customWatchRecycler);

        // The builder is kept here and later turned into the unlock dialog that wraps the layout
        // inflated below.
        dialogBuilder = new AlertDialog.Builder(this);

        // The unlock layout is inflated early so its buy and cancel buttons can be wired further
        // down before the dialog is created.
        View unLockDialog = getLayoutInflater()
                .inflate(R.layout.unlock_custom_watch_faces_layout, null);
        Button buyButton = unLockDialog.findViewById(R.id.buy_custom_watches_button);
        Button cancelButton = unLockDialog.findViewById(R.id.cancel_custom_watches_button);


        filterSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);

        filterSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        // The sheet opens fully expanded instead of in its partly shown state.
        filterSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        filterView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_filter, null);
        languageRecycler = filterView.findViewById(R.id.langauage_recyclerView);
        // This screen filters only by language, so the watch-type and tag sections and their
        // separators are hidden and the reset-to-saved button is shown.
        filterView.findViewById(R.id.watch_type_in_filter_sheet).setVisibility(View.GONE);
        filterView.findViewById(R.id.tags_in_filter_sheet).setVisibility(View.GONE);
        filterView.findViewById(R.id.separator1).setVisibility(View.GONE);
        filterView.findViewById(R.id.separator2).setVisibility(View.GONE);
        filterView.findViewById(R.id.make_it_same_custom_activity).setVisibility(View.VISIBLE);

        filterView.findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filtering starts a new listing, so scroll tracking is reset and the paging
                // offset counts the one page of 30 this query fetches.
                pageOffset = 30;
                // Zeroing the max means the first scroll over the new results, whatever their
                // count above zero, can unlock paging again while trackingMax is true.
                maxItemCount = 0;
                // langauages is the same list object as selectedLanguages, so the Multi added
                // below also lands in the field that later paging queries read.
                ArrayList<String> langauages = selectedLanguages;
                Log.d("test123", "makeAQueryNew: called");
                ParseQuery<ParseObject> query = ParseQuery.getQuery("watch_face6_custom");
                query.orderByDescending("position");
                query.addDescendingOrder("createdAt");
                query.setLimit(30);
                // Multi is added so faces marked multi-language still match once a real language
                // is picked; with no real language the query has no language condition.
                if (hasLanguageFilter(langauages)) {
                    langauages.add("Multi");
                    query.whereContainedIn("language", langauages);
                }
                // FilterWatchFacesCallback gets the activity and the same list the query used.
                query.findInBackground(new FilterWatchFacesCallback(CustomWatchFace.this, langauages));
                filterSheet.dismiss();
            }
        });

        filterView.findViewById(R.id.filter_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterSheet.dismiss();
            }
        });

        // Restores the selection saved under forLanguage, dropping edits made in the sheet, then
        // re-marks the matching tags and redraws them.
        filterView.findViewById(R.id.make_it_same_custom_activity)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                filterView.findViewById(R.id.make_it_same_custom_activity).setVisibility(View.GONE);
                                Toast.makeText(CustomWatchFace.this, "Same now", Toast.LENGTH_SHORT).show();
                                selectedLanguages.clear();
                                // preferences and gson are assigned later in onCreate; this works
                                // because a click can only arrive after onCreate has returned.
                                String savedLanguages = preferences.getString("forLanguage", "");
                                // An empty saved string means no saved languages, so it becomes an
                                // empty list instead of going through Gson.
                                ArrayList<String> langList =
                                        savedLanguages.length() == 0
                                                ? new ArrayList<>()
                                                : new ArrayList<>(
                                                        (Collection<String>) gson.fromJson(
                                                                savedLanguages,
                                                                listType));
                                selectedLanguages.addAll(langList);
                                // Every tag is cleared first, so a tag picked only in the sheet
                                // loses its mark if the saved list does not contain it.
                                for (LanguageModel l : languages) {
                                    l.setSelected(false);
                                }
                                for (LanguageModel l : languages) {
                                    if (selectedLanguages.contains(l.data)) {
                                        Log.d(logTag, "onClick: " + l.data);
                                        l.setSelected(true);
                                    }
                                }
                                languageAdapter.notifyDataSetChanged();
                            }
                        });
        preferences = getSharedPreferences("Saving", MODE_PRIVATE);
        gson = new Gson();
        // The filter-specific key is tried first. If it is empty the general forLanguage key is
        // used, and if both are empty no language is selected.
        String languageString = preferences.getString("forLanguageInFilter", "");
        listType = new TypeToken<ArrayList<String>>() {}.getType();
        new TypeToken<ArrayList<Integer>>() {};
        if (languageString.length() == 0) {
            if (preferences.getString("forLanguage", "").length() == 0) {
                selectedLanguages = new ArrayList<>();
            } else {
                selectedLanguages =
                        new ArrayList<>(
                                (Collection<String>) gson.fromJson(preferences.getString("forLanguage", ""), listType));
            }
        } else {
            // Here the Gson result is used directly as the list rather than copied into a new
            // ArrayList.
            selectedLanguages = gson.fromJson(languageString, listType);
        }
        Log.d("saving", "onCreate: " + selectedLanguages);

        watchFaces = new ArrayList<>();
        languages = new ArrayList<>();
        // Tags are matched against selectedLanguages by each model's data field, so a saved entry
        // marks a tag only when it equals that field exactly.
        languages.add(new LanguageModel("Chinese", "Chinese"));
        languages.add(new LanguageModel("English", "English"));
        languages.add(new LanguageModel("French", "français"));
        languages.add(new LanguageModel("Italian", "italiano"));
        languages.add(new LanguageModel("Polish", "Polskie"));
        languages.add(new LanguageModel("Portuguese", "Portugese"));
        languages.add(new LanguageModel("Russian", "русский"));
        languages.add(new LanguageModel("Spanish", "español"));
        languages.add(new LanguageModel("Turkish", "Türk"));
        languages.add(new LanguageModel("German", "Deutsche"));
        for (LanguageModel l : languages) {
            if (selectedLanguages.contains(l.data)) {
                l.setSelected(true);
            }
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(1);
        manager.setFlexDirection(0);
        manager.setJustifyContent(0);
        manager.setAlignItems(0);
        languageRecycler.setLayoutManager(manager);
        languageAdapter =
                new TagAdapter(
                        this,
                        languages,
                        new TagAdapter.TagSelectionListener() {
                            // Deselecting removes one occurrence of the tag's data and shows the
                            // reset button, since the selection may now differ from the saved one.
                            @Override
                            public void onTagDeselected(LanguageModel model) {

                                filterView.findViewById(R.id.make_it_same_custom_activity).setVisibility(View.VISIBLE);
                                selectedLanguages.remove(model.data);
                                Log.d("test123", "onItemCheck: " + selectedLanguages.size());
                                for (String s : selectedLanguages
                                ) {
                                    Log.d("test123", "onItemCheck: " + s);
                                }
                            }

                            @Override
                            public void onTagSelected(LanguageModel model) {
                                filterView.findViewById(R.id.make_it_same_custom_activity).setVisibility(View.VISIBLE);
                                // The contains check keeps repeated selection of a tag from adding
                                // its language twice.
                                if (!selectedLanguages.contains(model.data)) {
                                    selectedLanguages.add(model.data);
                                }
                                Log.d("test123", "onItemCheck: " + selectedLanguages.size());
                                for (String s : selectedLanguages
                                ) {
                                    Log.d("test123", "onItemCheck: " + s);
                                }
                            }
                        });
        languageRecycler.setAdapter(languageAdapter);

        AlertDialog.Builder alertBuilder = dialogBuilder;
        alertBuilder.setView(unLockDialog);
        dialog = alertBuilder.create();
        // A custom window animation and a transparent window background leave only the inflated
        // layout visible.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the purchase flow for the product id asn.ark.removeads2 through the
                // BillingManager created at the top of onCreate.
                billingManager.launchPurchaseFlow(CustomWatchFace.this, "asn.ark.removeads2");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 2);
        watchRecycler.setLayoutManager(gridLayoutManager);
        watchFaces = new ArrayList<>();

        getSharedPreferences("proMode", MODE_PRIVATE);
        // proFlag holds the result of g.t.a.m(this) as 1 or 0 and decides below whether any ad is
        // loaded.
        proFlag = g.t.a.m(this) ? 1 : 0;
        boolean networkAvailable = NetUtils.isOnline(this);
        // Without a network a toast is shown and the screen backs out; the rest of onCreate still
        // runs after that call.
        if (!networkAvailable) {
            Toast.makeText(
                            this,
                            getResources().getString(R.string.internet_not_working_properly),
                            Toast.LENGTH_SHORT)
                    .show();
            onBackPressed();
        }
        // With proFlag set the banner container is hidden; otherwise NetUtils.initialized chooses
        // a native ad over a banner.
        if (proFlag == 1) {
            bannerAd.setVisibility(View.GONE);
        } else if (NetUtils.initialized) {
            adManager.loadNativeAd();
        } else {
            adManager.loadBanner();
        }
        // First page: at most 30 rows, highest position first, ties broken by newest createdAt,
        // with no skip, so pageOffset starting at 30 lines up with the next page.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("watch_face6_custom");
        query.orderByDescending("position");
        query.addDescendingOrder("createdAt");
        query.setLimit(30);
        if (hasLanguageFilter(selectedLanguages)) {
            selectedLanguages.add("Multi");
            query.whereContainedIn("language", selectedLanguages);
        }
        query.findInBackground(new LoadWatchFacesCallback2(this));

        watchRecycler.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        visibleCount = recyclerView.getChildCount();
                        totalItemCount = gridLayoutManager.getItemCount();
                        firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                        Log.i(
                                "Yaeye!",
                                " "
                                        + totalItemCount
                                        + " "
                                        + maxItemCount
                                        + " "
                                        + pageOffset);
                        // While trackingMax is true, loading waits until the list holds more items than
                        // the largest count seen so far; that count is then recorded and one load
                        // is allowed.
                        if (trackingMax && totalItemCount > maxItemCount) {
                            // For example, on the first scroll after 30 rows arrive, maxItemCount
                            // goes from 0 to 30 and paging is unlocked.
                            trackingMax = false;
                            maxItemCount = totalItemCount;
                        }
                        // Load the next page once the list gets close to its end
                        if (!trackingMax
                                && ((totalItemCount - visibleCount)
                                        <= (firstVisibleItem + 5))) {
                            Log.i("Yaeye!", "end called");
                            Log.d(
                                    logTag,
                                    "onScrolled: "
                                            + totalItemCount
                                            + " "
                                            + visibleCount
                                            + " "
                                            + firstVisibleItem
                                            + " "
                                            + 5);
                            makeAQueryOld();
                            // Setting trackingMax again allows at most one request until the list
                            // grows past the new maximum.
                            trackingMax = true;
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
                });

        filterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Requests the next page. It shows the spinner, builds the same ordered query as the first
     * load and skips pageOffset rows, then advances pageOffset by 30 before the background call so
     * the next request starts after this page. For example, with pageOffset 30 it fetches rows 30
     * to 59 and leaves pageOffset at 60.
     */
    void makeAQueryOld() {
        Log.d("test123", "makeAQueryOld: called");
        loadingSpinner.setVisibility(View.VISIBLE);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("watch_face6_custom");
        query.orderByDescending("position");
        query.addDescendingOrder("createdAt");
        query.setLimit(pageSize);
        // The advance below is a literal 30, so each page follows the previous one only while
        // pageSize is also 30.
        query.setSkip(pageOffset);
        if (hasLanguageFilter(selectedLanguages)) {
            // Same language rule as the first query: Multi is appended whenever a real language is
            // selected.
            selectedLanguages.add("Multi");
            query.whereContainedIn("language", selectedLanguages);
        }
        pageOffset = pageOffset + 30;
        // RefreshWatchFacesCallback receives this activity to handle the fetched page.
        query.findInBackground(new RefreshWatchFacesCallback(this));
    }

    /**
     * Returns true only when the list holds at least one entry other than multi, compared without
     * regard to case. Null, an empty list or [Multi] give false, while [English, Multi] gives
     * true; callers use it to decide whether to add a language condition at all.
     */
    public static boolean hasLanguageFilter(ArrayList<String> languages) {
        if (languages == null){
            return false;
        }
        if (languages.size() == 0){
            return false;
        }
        for (String language: languages) {
            if (!language.equalsIgnoreCase("multi")){
                return true;
            }
        }
        return false;
    }

    /**
     * maxItemCount is the largest item count seen; trackingMax means the scroll listener is
     * waiting for the list to grow past it.
     */
    public int maxItemCount = 0;
    /**
     * It starts true, so no page is requested until a scroll event first sees more than zero items
     * and records that count.
     */
    public boolean trackingMax = true;



    /**
     * Handles the back and filter buttons registered at the end of onCreate.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButtonCustom) {
            onBackPressed();
        } else if (view.getId() == R.id.filter_in_custom_activity) {
            filterSheet.setContentView(filterView);
            // With cancelable off, back presses and outside touches do not close the sheet, so it
            // closes only through its filter or cancel buttons.
            filterSheet.setCancelable(false);
            filterSheet.show();
        }
    }
}
