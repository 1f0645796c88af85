/*
 * Main browse screen for watch faces: it loads pages of 30 rows from the Parse class "watch_face6"
 * into a two-column grid, and lets the user filter by language, by included or excluded tags and
 * by analog or digital type, and sort by date or downloads. Every query, whether from the first
 * load, a swipe refresh, the filter sheet, the sort sheet or scroll paging, is built from the same
 * shared fields: skip, sortByDate, selectedLanguages, selectedChipIds, selectedTags and
 * excludedTags. Filter state is read from SharedPreferences in onCreate and written back in
 * onStop. onCreate also sets up ads, a server message dialog, a help menu sheet, a one-time
 * experience rating sheet and an in-app review request.
 */
package asn.ark.miband6.activites;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import asn.ark.miband6.R;
import asn.ark.miband6.customview.CustomGridLayoutManager;
import asn.ark.miband6.models.LanguageModel;
import asn.ark.miband6.models.Messages;
import asn.ark.miband6.models.SingleViewModel;
import asn.ark.miband6.models.TagModel;

import app.adapters.MixedAdapter;
import app.adapters.TagAdapter;
import app.adapters.TagFilterAdapter2;
import app.ads2.AdManager;
import app.ads2.EmptyAdListener;
import app.ads2.BillingManager;
import app.callbacks.DismissPrimaryDialogListener;
import app.callbacks.LoadWatchFacesCallback;
import app.callbacks.OpenCustomWatchFaceClickListener;
import app.callbacks.OpenPlayStoreClickListener;
import app.callbacks.PrimaryScreenDismissClickListener;
import app.callbacks.PrimaryScreenDismissListener;
import app.callbacks.RemoveAdsClickListener;
import app.callbacks.ReviewRequestListener;
import app.settings.NetUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.internal.PlayCoreLogger;
import com.google.android.play.core.review.RequestReviewFlowRunnable;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.tasks.CompletionListenerEntry;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.FindCallback;
import com.parse.ManifestInfo;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class PrimaryScreen extends AppCompatActivity {


    /**
     * True orders queries by createdAt newest first, false by downloads highest first. onStop does
     * not save it, so each new instance starts sorted by date.
     */
    public boolean sortByDate = true;
    /**
     * Smiley choice from the experience sheet, from 1 to 5. The starting value of -1 means nothing
     * was picked, and the apply button then stores nothing.
     */
    public int rating = -1;
    /**
     * Created in onCreate with the flag true.
     */
    public BillingManager adHelper;


    public BottomNavigationView bottomNav;

    public FloatingActionButton menuFab;


    /**
     * recyclerView is the main grid; the language and tag lists live inside the filter bottom
     * sheet.
     */
    public RecyclerView recyclerView, languageRecyclerView, tagsRecyclerView;
    public MixedAdapter watchFaceAdapter;


    public ArrayList<LanguageModel> languages;

    public TagAdapter languageAdapter;
    public TagFilterAdapter2 tagAdapter;
    public ArrayList<TagModel> tags;


    public View sortSheet;
    public BottomSheetDialog sortDialog;
    public View filterSheet;
    public BottomSheetDialog filterDialog;
    public View helpSheet;
    public BottomSheetDialog helpDialog;
    public View experienceSheet;
    public BottomSheetDialog experienceDialog;


    /**
     * The three lists below hold plain names. Tag names are turned into server column names by
     * prefixing "tags_", and language names are matched against the "language" column.
     */
    public ArrayList<String> excludedTags;
    public ArrayList<String> selectedLanguages;
    public ArrayList<String> selectedTags;

    public ChipGroup watchTypeGroup;
    public Chip analogChip;
    public Chip digitalChip;

    /**
     * Mirror the analog and digital chips. The chip clicks toggle them, every query overwrites
     * them from the checked chip ids, and onStop persists them.
     */
    public boolean analogSelected;
    public boolean digitalSelected;


    public ArrayList<SingleViewModel> watchFaces;

    /**
     * Ids of the checked chips in watchTypeGroup, captured when the filter button is pressed.
     */
    public ArrayList<Integer> selectedChipIds;

    public RadioGroup sortRadioGroup;
    public RadioButton selectedSortButton;
    public RadioButton sortByDownloadsButton;


    /**
     * Offset of the next page. Each query uses the current value and then adds 30 at once, before
     * any results arrive. For example, a refresh sets it to 0, that query reads rows 0 to 29, and
     * the next scroll page starts at 30.
     */
    public int skip = 0;
    /**
     * Item count at which the scroll listener last armed a page load. Setting it back to 0 lets
     * the listener arm again against the new list.
     */
    public int loadedCount = 0;
    /**
     * True while the scroll listener is waiting for the item count to grow; false once it has
     * armed and is waiting for the user to scroll near the end.
     */
    public boolean canLoadMore = true;

    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    /**
     * Number of items from the end at which the next page is requested.
     */
    public int visibleThreshold = 5;

    /**
     * Subtracted in the near-end test; at 0 it does not change the result.
     */
    public static final int initialOffset = 0;

    /**
     * Makes the first empty result on screen keep the empty-state animation hidden; later empty
     * results show it.
     */
    public boolean firstLoad = true;

    public SwipeRefreshLayout swipeRefresh;

    public FrameLayout bannerAdContainer;

    public LottieAnimationView emptyAnimation;
    public TextView emptyText;

    /**
     * Server message picked in onCreate for the hard-coded version string. It is null when nothing
     * matched.
     */
    public Messages message;

    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialogue;
    public SpinKitView loadingView;

    /**
     * Requires message to be non-null; onCreate calls this only after checking that. The body text
     * is chosen by exact comparison with known English strings, so any change in the server
     * wording falls through to showing the server text as it is.
     */
    void showAlertDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        final View firstSliderPopUp = getLayoutInflater().inflate(R.layout.custom_dialog_box,
                null);
        Button okay = firstSliderPopUp.findViewById(R.id.okayDialog);
        Button makeCustom = firstSliderPopUp.findViewById(R.id.makeCustomWatchFaceInDialog);
        Button cancel = firstSliderPopUp.findViewById(R.id.cancelInDialog);
        Button goToPublisher = firstSliderPopUp.findViewById(R.id.goToPublisherInDialog);
        ImageView forGif = firstSliderPopUp.findViewById(R.id.forGif);
        // The animation is loaded in every case, but the view is made visible only in the "New
        // app" branch.
        Glide.with(PrimaryScreen.this).load(R.raw.parallax_wallpaper_app).into(forGif);
        TextView title = firstSliderPopUp.findViewById(R.id.titleOfDialog);
        TextView body = firstSliderPopUp.findViewById(R.id.bodyOfDialog);
        TextView englishOnly = firstSliderPopUp.findViewById(R.id.englishOnly);
        title.setText(getResources().getString(R.string.title_of_dialog));
        if (message.getMessage().equals("If you like our app please spare a few seconds to rate our app. It will help us a lot.")) {
            body.setText(getResources().getString(R.string.message_rate_the_app));
        } else if (message.getMessage().equals("Try remove ads feature for better user experience, getting an ad free environment and supporting us with the cost of servers and CDNs.")) {
            body.setText(getResources().getString(R.string.message_better_user_experience));
        } else if (message.getMessage().equals("You can make custom watches from provided templates now. Do check it out in the menu.")) {
            Log.d("messages", "showAlertDialog: called");
            body.setText(getResources().getString(R.string.message_custom_watches));
            cancel.setVisibility(View.VISIBLE);
            makeCustom.setVisibility(View.VISIBLE);
            okay.setVisibility(View.GONE);
        } else if (message.getMessage().equals("If you have already upgraded to mi band 7 or are planning to upgrade, we have already developed an app for mi band 7 watch faces. Do check it out.")) {
            body.setText(getResources().getString(R.string.message_publisher_account));
            cancel.setVisibility(View.VISIBLE);
            goToPublisher.setVisibility(View.VISIBLE);
            okay.setVisibility(View.GONE);
        } else if (message.getMessage().equals("New app")) {
            body.setText(getResources().getString(R.string.message_parallax_app));
            cancel.setVisibility(View.VISIBLE);
            goToPublisher.setVisibility(View.VISIBLE);
            okay.setVisibility(View.GONE);
            forGif.setVisibility(View.VISIBLE);


        } else
            body.setText(message.getMessage());
        // Hidden for every message.
        englishOnly.setVisibility(View.GONE);
        dialogBuilder.setView(firstSliderPopUp);
        dialogue = dialogBuilder.create();
        // The window exists only after create(), so the animation style and transparent background
        // are set between create() and show(). The transparent background lets the custom layout's
        // own background show through.
        dialogue.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        dialogue.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogue.show();

        // Listeners are attached after show(); the views already exist in the inflated layout, so
        // clicks still reach them.
        okay.setOnClickListener(new PrimaryScreenDismissListener(this));
        cancel.setOnClickListener(new PrimaryScreenDismissClickListener(this));
        makeCustom.setOnClickListener(new OpenCustomWatchFaceClickListener(this));
        goToPublisher.setOnClickListener(new OpenPlayStoreClickListener(this));

    }

    /**
     * Reuses the shared dialogBuilder and dialogue fields, so the dismiss listener built with this
     * activity acts on whichever dialog was created last.
     */
    void showAlertDialogToBuyAppUnlock() {
        dialogBuilder = new AlertDialog.Builder(this);
        final View buyOptionView = getLayoutInflater().inflate(R.layout.layout_buy_option_pager_screen,
                null);
        Button buy = buyOptionView.findViewById(R.id.buy_option_onboarding);
        Button cancel = buyOptionView.findViewById(R.id.cancel_option_onboarding);
        buy.setOnClickListener(new RemoveAdsClickListener(this));
        cancel.setOnClickListener(new DismissPrimaryDialogListener(this));
        dialogBuilder.setView(buyOptionView);
        dialogue = dialogBuilder.create();
        dialogue.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        dialogue.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogue.show();
    }


    /**
     * Builds and runs one page query from the given filters. On success the callback replaces the
     * whole watchFaces list instead of appending to it, which is why every caller sets skip to 0
     * first (or, in onCreate, skip is still 0).
     */
    public final void queryWatchFaces(ArrayList<String> languages, ArrayList<Integer> chipIds, ArrayList<String> inclusions, ArrayList<String> exclusions) {

        ParseQuery<ParseObject> watchFaceQuery = ParseQuery.getQuery("watch_face6");

        loadingView.setVisibility(View.VISIBLE);
        watchFaceQuery.setLimit(30);
        watchFaceQuery.setSkip(skip);
        skip = skip + 30;
        if (sortByDate)
            watchFaceQuery.orderByDescending("createdAt");
        else
            watchFaceQuery.orderByDescending("downloads");


        // Each included tag adds its own exists constraint, and Parse combines the constraints
        // with AND. For example, ["Battery", "Steps"] requires both tags_Battery and tags_Steps.
        for (String item : inclusions) {
            watchFaceQuery.whereExists("tags_" + item);
        }
        // Each excluded tag requires its column to be absent.
        for (String item : exclusions) {
            watchFaceQuery.whereDoesNotExist("tags_" + item);
        }
        // A single checked id equal to the analog chip's id requires tags_Analog, and any other
        // single id requires tags_Digital. Two ids require both columns. No ids adds no type
        // constraint. The flags are set to match so that the chips reopen in the applied state.
        if (chipIds.size() > 0) {
            if (chipIds.size() == 1) {
                if (chipIds.get(0) == analogChip.getId()) {
                    analogSelected = true;
                    digitalSelected = false;
                    Log.d("onlytest", "makeAQuery: Analog");
                    watchFaceQuery.whereExists("tags_Analog");
                } else {
                    digitalSelected = true;
                    analogSelected = false;
                    Log.d("onlytest", "makeAQuery: Digital");
                    watchFaceQuery.whereExists("tags_Digital");
                }
            } else {
                watchFaceQuery.whereExists("tags_Analog");
                watchFaceQuery.whereExists("tags_Digital");
                analogSelected = true;
                digitalSelected = true;
            }
        } else {
            analogSelected = false;
            digitalSelected = false;
        }

        // The list passed in is the shared selectedLanguages, so "Multi" is added to it for the
        // query and taken out again in both callback branches. For example, [French] matches rows
        // whose language is French or Multi. An empty list adds no language constraint at all.
        if (!languages.isEmpty()) {
            languages.add("Multi");
            watchFaceQuery.whereContainedIn("language", languages);
        }
        watchFaceQuery.findInBackground(new FindCallback<ParseObject>() {


            @Override
            public void done(List<ParseObject> watch, ParseException e) {

                if (e == null) {
                    // Cleared before refilling, so the grid shows only this page.
                    watchFaces.clear();
                    for (int i = 0; i < watch.size(); i++) {
                        SingleViewModel singleViewModel = new SingleViewModel(watch.get(i));
                        watchFaces.add(singleViewModel);
                    }
                    // Removes every "Multi" entry, undoing the add made before the query.
                    languages.removeAll(Collections.singleton("Multi"));


                    // An empty result while firstLoad is still set only clears the flag. Because
                    // onCreate clears firstLoad before its own query returns, even the first empty
                    // result on screen usually shows the empty state.
                    if (watchFaces.size() == 0) {
                        if (firstLoad) {
                            firstLoad = false;
                            emptyAnimation.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            emptyAnimation.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyAnimation.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                    }
                    watchFaceAdapter.notifyDataSetChanged();
                    // Jumps back to the top, and loadedCount is reset so that the scroll listener
                    // arms again against the new item count.
                    recyclerView.scrollToPosition(0);
                    loadedCount = 0;

                    swipeRefresh.setRefreshing(false);
                } else {
                    // Shows the Parse error text. The list and the adapter are left as they were.
                    Toast.makeText(PrimaryScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    languages.removeAll(Collections.singleton("Multi"));

                }
                // The loading spinner is hidden on both success and error.
                loadingView.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_screen);


        // Ads are initialised through MobileAds with a listener that wraps this AdManager.
        AdManager adManager = new AdManager(this);
        MobileAds.initialize(this, new EmptyAdListener(adManager));

        TextView bannerAdSpace = findViewById(R.id.banner_text_space);
        // The banner placeholder gets full width and a height taken from
        // adManager.getAdWidth(this).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adManager.getAdWidth(this));
        bannerAdSpace.setLayoutParams(params);

        adHelper = new BillingManager(this, true);

        bottomNav = findViewById(R.id.bottomNavigationView);

        // The bottom bar's background is removed. It is pointed at impossibleMenu and its group is
        // made non-checkable, so no real tab ever shows as selected. Item 0 is unchecked and item
        // 2 is disabled.
        bottomNav.setBackground(null);
        bottomNav.setSelectedItemId(R.id.impossibleMenu);
        bottomNav.getMenu().setGroupCheckable(0, false, true);
        bottomNav.getMenu().getItem(0).setChecked(false);
        bottomNav.getMenu().getItem(2).setEnabled(false);
        // Sets the shared icon id from the application icon only when it is still 0. Doing this
        // under ManifestInfo.lock makes the check and the set one step with respect to other code
        // that holds the same lock.
        synchronized (ManifestInfo.lock) {
            if (ManifestInfo.iconId == 0) {
                ManifestInfo.iconId = Parse.getApplicationContext().getApplicationInfo().icon;
            }
        }
        Log.d("hahaha", "onCreate: " + ManifestInfo.iconId);


        RelativeLayout layout = findViewById(R.id.relative);
        menuFab = findViewById(R.id.mainMenu);
        loadingView = findViewById(R.id.spin_kit_in_primary);
        swipeRefresh = findViewById(R.id.swiper);
        emptyAnimation = findViewById(R.id.notFoundLottie);
        bannerAdContainer = findViewById(R.id.banner_ad);
        emptyText = findViewById(R.id.notFoundText);

        // Stores the channel of the last message that was shown; 0 when none was ever shown.
        SharedPreferences preferences = getSharedPreferences("channel", MODE_PRIVATE);
        int channelNumber = preferences.getInt("channel", 0);

        boolean enabled = NetUtils.enabled;
        Log.d("primaryScreen", "findMessage: 1.2.8");
        // Only the first server message whose version equals the string is used; any later matches
        // are ignored.
        for (Messages serverMessage : NetUtils.messages) {
            Log.d("primaryScreen", "findMessage: " + serverMessage.getMessage() + "-" + serverMessage.getVersion());
            if (serverMessage.getVersion().equals("1.2.8")) {
                message = serverMessage;
                break;
            }
        }
        // Shows the dialog only for a non-empty message whose channel differs from the stored one,
        // then stores that channel. For example, stored 0 and message channel 3 shows the dialog
        // and stores 3, so the next launch compares 3 with 3 and skips it.
        if (message != null && message.getMessage().length() > 0 && message.getChannel() != channelNumber) {
            showAlertDialog();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("channel", message.getChannel());
            editor.apply();
        }

        // When this check returns true, the banner container is hidden and no ad is loaded.
        // Otherwise a native ad is loaded if NetUtils.initialized is set, and a banner if it is
        // not.
        if (g.t.a.m(this))
            bannerAdContainer.setVisibility(View.GONE);
        else {
            if (NetUtils.initialized) {
                adManager.loadNativeAd();
            } else
                adManager.loadBanner();
        }


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the first page with the current filters and re-arms
                // paging.
                skip = 0;
                loadedCount = 0;
                queryWatchFaces(selectedLanguages, selectedChipIds, selectedTags, excludedTags);
            }
        });


        // Each sheet view is inflated once and set as its dialog's content every time that dialog
        // is opened, so the view state (chips, radio buttons) carries over between openings.
        sortSheet = LayoutInflater.from(this).inflate(R.layout.bottomsheet_sort, null);
        filterSheet = LayoutInflater.from(this).inflate(R.layout.bottomsheet_filter, null);
        helpSheet = LayoutInflater.from(this).inflate(R.layout.help_bottom_sheet, null);
        experienceSheet = LayoutInflater.from(this).inflate(R.layout.experience_rate_bottom_sheet, null);


        sortRadioGroup = sortSheet.findViewById(R.id.radioGroup);
        RadioButton sortByDateButton = sortSheet.findViewById(R.id.sort_by_date);
        sortByDownloadsButton = sortSheet.findViewById(R.id.sort_by_downloads);

        languageRecyclerView = filterSheet.findViewById(R.id.langauage_recyclerView);

        tagsRecyclerView = filterSheet.findViewById(R.id.tags_recyclerView);
        watchTypeGroup = filterSheet.findViewById(R.id.watchtypegroup);
        analogChip = filterSheet.findViewById(R.id.analogChipFilter);
        digitalChip = filterSheet.findViewById(R.id.digitalChipFilter);


        // Reads back the JSON strings and flags that onStop wrote to the "Saving" preferences.
        SharedPreferences prefs = getSharedPreferences("Saving", MODE_PRIVATE);
        Gson gson = new Gson();
        String loadedRejections = prefs.getString("forRejects", "");
        String loadedLanguages = prefs.getString("forLanguage", "");
        String loadedTags = prefs.getString("forTags", "");
        String loadedIds = prefs.getString("ids", "");
        analogSelected = prefs.getBoolean("analog", false);
        digitalSelected = prefs.getBoolean("digital", false);
        Log.d("saving", "onCreate: " + analogSelected + " " + digitalSelected);

        // The anonymous TypeToken subclasses keep the generic element type, so Gson builds lists
        // of String and of Integer instead of untyped lists.
        java.lang.reflect.Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        java.lang.reflect.Type listTypeInt = new TypeToken<ArrayList<Integer>>() {
        }.getType();

        selectedChipIds = loadedRejections.length() == 0 ? new ArrayList<>() : gson.fromJson(loadedIds, listTypeInt);
        // An empty saved string gives a new empty list; otherwise Gson parses the JSON array that
        // onStop stored.
        excludedTags = loadedRejections.length() == 0 ? new ArrayList<>() : gson.fromJson(loadedRejections, listType);
        selectedLanguages = loadedLanguages.length() == 0 ? new ArrayList<>() : gson.fromJson(loadedLanguages, listType);
        Log.d("saving", "onCreate: " + selectedLanguages);
        selectedTags = loadedTags.length() == 0 ? new ArrayList<>() : gson.fromJson(loadedTags, listType);


        watchFaces = new ArrayList<>();


        // Fixed set of filter languages. Selection is restored by matching each model's data
        // against the saved selectedLanguages.
        languages = new ArrayList<>();
        ArrayList<String> languages_str = new ArrayList<>();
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


        for (LanguageModel model : languages) {
            if (selectedLanguages.contains(model.data))
                model.setSelected(true);
        }


        // With the well-known Flexbox constants, 1 is wrap and each 0 is row direction or
        // flex-start, so the language chips flow left to right and wrap onto new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setAlignItems(0);
        languageRecyclerView.setLayoutManager(layoutManager);


        // Selecting or deselecting a language only edits selectedLanguages; no query runs here.
        // The next query built from that list picks up the change, including a scroll page.
        languageAdapter = new TagAdapter(this, languages, new TagAdapter.TagSelectionListener() {
            @Override
            public void onTagDeselected(LanguageModel item) {
                // onTagDeselected removes the language from selectedLanguages, and onTagSelected
                // adds it once. A duplicate add is skipped by the contains check.
                selectedLanguages.remove(item.data);
                for (String lang : selectedLanguages)
                    Log.d("test123", "onItemCheck: " + lang);

            }

            @Override
            public void onTagSelected(LanguageModel item) {

                if (!selectedLanguages.contains(item.data)) {
                    selectedLanguages.add(item.data);

                }
                Log.d("test123", "onItemCheck: " + selectedLanguages.size());
                for (String lang : selectedLanguages)
                    Log.d("test123", "onItemCheck: " + lang);
            }
        });
        languageRecyclerView.setAdapter(languageAdapter);


        // Fixed set of filter tags with localized labels. Selection is restored by matching each
        // model's data against the saved selectedTags.
        tags = new ArrayList<>();
        tags.add(new TagModel("Animation", getResources().getString(R.string.animation)));
        tags.add(new TagModel("Battery", getResources().getString(R.string.battery)));
        tags.add(new TagModel("Calories", getResources().getString(R.string.calories)));
        tags.add(new TagModel("Date", getResources().getString(R.string.dateFirstCap)));
        tags.add(new TagModel("Distance", getResources().getString(R.string.distance)));
        tags.add(new TagModel("Pulse", getResources().getString(R.string.pulse)));
        tags.add(new TagModel("Steps", getResources().getString(R.string.steps)));
        tags.add(new TagModel("Weather", getResources().getString(R.string.weather)));
        for (TagModel model : tags) {
            if (selectedTags.contains(model.data))
                model.setSelected(true);
        }


        FlexboxLayoutManager tagLayoutManager = new FlexboxLayoutManager(this);
        tagLayoutManager.setFlexWrap(1);
        tagLayoutManager.setFlexDirection(0);
        tagLayoutManager.setJustifyContent(0);
        tagLayoutManager.setAlignItems(0);
        tagsRecyclerView.setLayoutManager(tagLayoutManager);


        // Tag selection events go to a PrimaryScreenTagListener built with this activity.
        tagAdapter = new TagFilterAdapter2(this, tags, new PrimaryScreenTagListener(this));

        tagsRecyclerView.setAdapter(tagAdapter);


        // The four dialogs are created once and set to open fully expanded.
        sortDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        sortDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        filterDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        filterDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        helpDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        helpDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        experienceDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        experienceDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);


        // Every tap on the menu button shows the help sheet and sets all its click listeners
        // again, each one replacing the listener from the previous opening.
        menuFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.setContentView(helpSheet);
                // A peek height of 1000 px lets most of the sheet show before any drag.
                helpDialog.getBehavior().setPeekHeight(1000);
                helpDialog.show();


                helpSheet.findViewById(R.id.openLinkYT).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String youtubePackage = "com.google.android.youtube";
                        // The YouTube package's data directory is used as an installed check. If
                        // it exists, the link is sent to that package in a new task; if not, any
                        // handler for the link may open it. A missing handler leads to a toast in
                        // both paths.
                        File folder = new File("/data/data/" + youtubePackage);
                        if (folder.exists() && folder.isDirectory()) {
                            Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/VIDEO_ID"));
                            redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            redirect.setPackage(youtubePackage);
                            try {
                                startActivity(redirect);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.unable_to_find_youtube), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/VIDEO_ID"));
                            try {
                                startActivity(redirect);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.unable_to_find_Browser), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });


                helpSheet.findViewById(R.id.openAboutUs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(PrimaryScreen.this, AboutUsActivity.class));

                    }
                });


                helpSheet.findViewById(R.id.openContactUs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(PrimaryScreen.this, ContactActivity.class));
                    }
                });


                helpSheet.findViewById(R.id.openRateUs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The market scheme opens this app's own store listing, using the package
                        // name.
                        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) //if google play is not installed
                        {
                            Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.unable_to_find_Google_play), Toast.LENGTH_LONG).show();
                        }

                    }
                });

                helpSheet.findViewById(R.id.addAWatchFace).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PrimaryScreen.this, SingleWatchFaceActivity.class);
                        try {
                            // With an empty list, get(0) throws and a toast is shown, but the
                            // activity is still started with from="add" and no "object" extra.
                            intent.putExtra("object", watchFaces.get(0));
                        } catch (Exception e) {
                            Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.internet_not_working_properly), Toast.LENGTH_SHORT).show();
                        }
                        intent.putExtra("from", "add");
                        startActivity(intent);

                    }
                });

                helpSheet.findViewById(R.id.favsOpen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PrimaryScreen.this, FavoritesScreen.class);

                        startActivity(intent);

                    }
                });

                helpSheet.findViewById(R.id.mi_band7_watch_faces_app).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Sent explicitly to the store package, so a device without it lands
                            // in the catch and shows the toast.
                            intent.setData(Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                            intent.setPackage("com.android.vending");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.unable_to_find_Google_play), Toast.LENGTH_LONG).show();
                        }
                    }
                });


                helpSheet.findViewById(R.id.makeCustomWatchFace).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(PrimaryScreen.this, CustomWatchFace.class));
                    }
                });


                helpSheet.findViewById(R.id.removeAllAds).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAlertDialogToBuyAppUnlock();
                    }
                });

                helpSheet.findViewById(R.id.randomWatchface).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Fetches one row at a random offset. (int)(Math.random() * (serverVersion
                        // - 1) + 1) falls between 1 and serverVersion - 1; for example, 101 gives
                        // offsets 1 to 100. Offset 0 is never picked.
                        ParseQuery<ParseObject> watchFaceQuery = ParseQuery.getQuery("watch_face6");
                        watchFaceQuery.setLimit(1);
                        int random = ((int) (Math.random() * (NetUtils.serverVersion - 1) + 1));
                        watchFaceQuery.setSkip(random);


                        watchFaceQuery.findInBackground(new FindCallback<ParseObject>() {


                            @Override
                            public void done(List<ParseObject> watch, ParseException e) {
                                if (e == null) {
                                    SingleViewModel model = null;

                                    // With a limit of 1 there is at most one row, so the model
                                    // that is kept is that row, or null when nothing came back.
                                    for (int i = 0; i < watch.size(); i++) {
                                        model = new SingleViewModel(watch.get(i));
                                    }
                                    if (model != null) {
                                        Intent intent = new Intent(PrimaryScreen.this, SingleWatchFaceActivity.class);
                                        intent.putExtra("object", model);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
                                    }


                                } else {
                                    Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });

            }
        });
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every branch returns true, so the bar accepts every selection.
                switch (item.getItemId()) {
                    case R.id.searchMenu:
                        Intent intent = new Intent(PrimaryScreen.this, FindWatchesActivity.class);
                        startActivity(intent);
                        return true;
                    case R.id.filterMenu:
                        // Before the sheet opens, each chip's checked state and colours are set
                        // from its flag: a light background with black text when selected, and the
                        // tags colour with light text when not.
                        analogChip.setChecked(analogSelected);
                        if (analogSelected) {
                            analogChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.light)));
                            analogChip.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            analogChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.tagsColor)));
                            analogChip.setTextColor(getResources().getColor(R.color.light));
                        }

                        digitalChip.setChecked(digitalSelected);
                        if (digitalSelected) {
                            digitalChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.light)));
                            digitalChip.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            digitalChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.tagsColor)));
                            digitalChip.setTextColor(getResources().getColor(R.color.light));
                        }


                        filterDialog.setContentView(filterSheet);
                        // Not cancelable, so back and touches outside do not close it; only the
                        // filter and cancel buttons call dismiss.
                        filterDialog.setCancelable(false);
                        filterDialog.show();
                        // Each chip tap flips its flag and recolours the chip. The flag is
                        // overwritten from the checked chip ids the next time a query runs.
                        analogChip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (analogSelected) {
                                    analogSelected = false;
                                    analogChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.tagsColor)));
                                    analogChip.setTextColor(getResources().getColor(R.color.light));
                                } else {
                                    analogSelected = true;
                                    analogChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.light)));
                                    analogChip.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        });


                        digitalChip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (digitalSelected) {
                                    digitalSelected = false;
                                    digitalChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.tagsColor)));
                                    digitalChip.setTextColor(getResources().getColor(R.color.light));
                                } else {
                                    digitalSelected = true;
                                    digitalChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(PrimaryScreen.this, R.color.light)));
                                    digitalChip.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        });
                        filterSheet.findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // The group's checked ids at this moment become the new type
                                // filter, and the first page is queried again.
                                selectedChipIds = (ArrayList<Integer>) watchTypeGroup.getCheckedChipIds();


                                skip = 0;
                                loadedCount = 0;

                                queryWatchFaces(selectedLanguages, selectedChipIds, selectedTags, excludedTags);

                                filterDialog.dismiss();
                            }
                        });


                        filterSheet.findViewById(R.id.filter_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the sheet without querying. Flags flipped by the chips
                                // stay as they are until the next query resets them from
                                // selectedChipIds.
                                filterDialog.dismiss();
                            }
                        });


                        return true;
                    case R.id.trendingMenu: {
                        startActivity(new Intent(PrimaryScreen.this,
                                TrendingActivity.class));
                        return true;
                    }
                    case R.id.sortMenu:
                        sortDialog.setContentView(sortSheet);
                        sortDialog.show();
                        boolean date = sortByDate;
                        // The radio group reopens showing the current order.
                        sortRadioGroup.check(date ? R.id.sort_by_date : R.id.sort_by_downloads);


                        sortSheet.findViewById(R.id.sort_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int radioButtonID = sortRadioGroup.getCheckedRadioButtonId();
                                selectedSortButton = sortSheet.findViewById(radioButtonID);
                                Toast.makeText(PrimaryScreen.this, selectedSortButton.getText(), Toast.LENGTH_SHORT).show();

                                // Compares view identity with the downloads button. A query runs
                                // only when the order actually changes; for example, date to
                                // downloads resets paging and reloads, while downloads to
                                // downloads only closes the sheet.
                                if (selectedSortButton == (sortByDownloadsButton)) {
                                    boolean sortByDateBefore = sortByDate;
                                    sortByDate = false;
                                    if (sortByDateBefore) {
                                        skip = 0;
                                        loadedCount = 0;
                                        queryWatchFaces(selectedLanguages, selectedChipIds, selectedTags, excludedTags);
                                        // Runs at once on the current list, before the new results
                                        // arrive; the query callback notifies the adapter again
                                        // when they do.
                                        watchFaceAdapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                    }
                                } else {
                                    boolean sortByDateBefore = sortByDate;
                                    sortByDate = true;
                                    if (!sortByDateBefore) {
                                        skip = 0;
                                        loadedCount = 0;
                                        Log.d("yae", "onClick: date called");
                                        queryWatchFaces(selectedLanguages, selectedChipIds, selectedTags, excludedTags);
                                        watchFaceAdapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                    }
                                }

                                sortDialog.dismiss();
                            }
                        });
                        return true;

                    default:
                        return true;
                }

            }
        });


        recyclerView = findViewById(R.id.recycler);
        // Two-column grid. The scroll listener below reads item counts and positions from this
        // same manager.
        CustomGridLayoutManager lm = new CustomGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(lm);


        // The query runs in the background, so watchFaces is still empty when the lines below run.
        // The adapter is set before results arrive.
        queryWatchFaces(selectedLanguages, selectedChipIds, selectedTags, excludedTags);


        // On a new activity watchFaces is empty here and firstLoad is true, so this branch runs:
        // it clears firstLoad and hides the empty state.
        if (watchFaces.size() == 0) {
            if (firstLoad) {
                firstLoad = false;
                emptyAnimation.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            } else {
                emptyAnimation.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            emptyAnimation.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);

        }

        watchFaceAdapter = new MixedAdapter(this, watchFaces, new PrimaryScreenCustomFaceCallback(this));
        recyclerView.setAdapter(watchFaceAdapter);


        // Reads the "times" preferences: noOfTimes, whether the experience sheet was already
        // opened, and the last rating that was saved.
        SharedPreferences sharedPreferences = getSharedPreferences("times", MODE_PRIVATE);
        int noOfTimes = sharedPreferences.getInt("noOfTimes", 0);
        boolean show = sharedPreferences.getBoolean("opened", false);
        int experience = sharedPreferences.getInt("experience", 0);
        Log.d("checking", "onResume: " + noOfTimes);
        // The experience sheet shows only when noOfTimes is 2, 3 or 4 and it has never been
        // opened. "opened" is saved before the sheet is shown, so it appears at most once even if
        // it is cancelled.
        if (noOfTimes >= 2 && noOfTimes < 5 && !show) {


            Bundle eventParams = new Bundle();
            eventParams.putString("noOfDownloads", "" + noOfTimes);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putBoolean("opened", true);
            editor.apply();


            experienceDialog.setContentView(experienceSheet);
            experienceDialog.getBehavior().setPeekHeight(1000);
            experienceDialog.show();

            ImageView experience_1 = experienceSheet.findViewById(R.id.experience_1);
            ImageView experience_2 = experienceSheet.findViewById(R.id.experience_2);
            ImageView experience_3 = experienceSheet.findViewById(R.id.experience_3);
            ImageView experience_4 = experienceSheet.findViewById(R.id.experience_4);
            ImageView experience_5 = experienceSheet.findViewById(R.id.experience_5);


            // Each face sets rating to its own number and shows the coloured drawable only on
            // itself, resetting the other four.
            experience_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 1;
                    experience_1.setImageResource(R.drawable.ic_baseline_sentiment_very_dissatisfied_24_color);
                    experience_2.setImageResource(R.drawable.ic_baseline_sentiment_dissatisfied_24);
                    experience_3.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_24);
                    experience_4.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_alt_24);
                    experience_5.setImageResource(R.drawable.ic_baseline_sentiment_very_satisfied_24);

                }
            });
            experience_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 2;
                    experience_1.setImageResource(R.drawable.ic_baseline_sentiment_very_dissatisfied_24);
                    experience_2.setImageResource(R.drawable.ic_baseline_sentiment_dissatisfied_24_color);
                    experience_3.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_24);
                    experience_4.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_alt_24);
                    experience_5.setImageResource(R.drawable.ic_baseline_sentiment_very_satisfied_24);

                }
            });
            experience_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 3;
                    experience_1.setImageResource(R.drawable.ic_baseline_sentiment_very_dissatisfied_24);
                    experience_2.setImageResource(R.drawable.ic_baseline_sentiment_dissatisfied_24);
                    experience_3.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_24_color);
                    experience_4.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_alt_24);
                    experience_5.setImageResource(R.drawable.ic_baseline_sentiment_very_satisfied_24);

                }
            });
            experience_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 4;
                    experience_1.setImageResource(R.drawable.ic_baseline_sentiment_very_dissatisfied_24);
                    experience_2.setImageResource(R.drawable.ic_baseline_sentiment_dissatisfied_24);
                    experience_3.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_24);
                    experience_4.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_alt_24_color);
                    experience_5.setImageResource(R.drawable.ic_baseline_sentiment_very_satisfied_24);

                }
            });
            experience_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating = 5;
                    experience_1.setImageResource(R.drawable.ic_baseline_sentiment_very_dissatisfied_24);
                    experience_2.setImageResource(R.drawable.ic_baseline_sentiment_dissatisfied_24);
                    experience_3.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_24);
                    experience_4.setImageResource(R.drawable.ic_baseline_sentiment_satisfied_alt_24);
                    experience_5.setImageResource(R.drawable.ic_baseline_sentiment_very_satisfied_24_color);

                }
            });

            experienceSheet.findViewById(R.id.apply_in_experience_rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle params = new Bundle();
                    params.putString("rating", "" + rating);
                    params.putString("noOfDownloads", "" + noOfTimes);
                    // A rating of -1 (no face picked) only closes the sheet. Any picked rating is
                    // saved. A 5 also opens this app's store listing, and 1 to 4 shows a thanks
                    // toast.
                    if (rating >= 0) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("experience", rating);
                        editor.apply();
                        if (rating == 5) {
                            Toast.makeText(PrimaryScreen.this, "Please rate us.", Toast.LENGTH_SHORT).show();
                            final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) //if google play is not installed
                            {
                                Toast.makeText(PrimaryScreen.this, getResources().getString(R.string.unable_to_find_Google_play), Toast.LENGTH_LONG).show();
                            }
                        } else
                            Toast.makeText(PrimaryScreen.this, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
                    }
                    experienceDialog.dismiss();
                }
            });
            experienceSheet.findViewById(R.id.cancel_in_experience_rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    experienceDialog.dismiss();
                }
            });
        }

        // A review is requested only after five or more uses and a saved experience of 4 or 5. The
        // dialog wrapper component is enabled by name first; DONT_KILL_APP keeps the process
        // running while the component state changes.
        if (noOfTimes >= 5 && experience >= 4) {
            ComponentName componentName = new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
            PackageManager pm = getPackageManager();
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Context context = getApplicationContext();
            // Falls back to the activity when the application context is null.
            if (context == null) {
                context = PrimaryScreen.this;
            }
            ReviewManager manager = new ReviewManager(new ReviewService(context));
            // Request the in-app review flow; fails right away when the Play Store service is missing
            ReviewService reviewService = manager.service;
            PlayCoreLogger reviewLogger = ReviewService.LOGGER;
            reviewLogger.log(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewService.packageName});
            Task request;
            // Without a service connection the request is a Task already failed with
            // ReviewException. Otherwise a RequestReviewFlowRunnable is sent over the connection,
            // and its completion source's task is the request.
            if (reviewService.connection == null) {
                reviewLogger.log(Log.ERROR, "Play Store app is either not installed or not the official version", new Object[0]);
                ReviewException error = new ReviewException();
                request = new Task();
                request.setException(error);
            } else {
                TaskCompletionSource completionSource = new TaskCompletionSource<>();
                reviewService.connection.send(new RequestReviewFlowRunnable(reviewService, completionSource, completionSource));
                request = completionSource.task;
            }
            // The result goes to a ReviewRequestListener that holds this activity and the manager,
            // and it is delivered on the main-thread executor.
            ReviewRequestListener reviewListener = new ReviewRequestListener(this, manager);
            Executor executor = TaskExecutors.MAIN_THREAD;
            request.listeners.add(new CompletionListenerEntry<>(executor, reviewListener));
            request.flushListeners();
        }


        // Scroll paging works in two phases. While canLoadMore is true, a grown item count arms a
        // load: canLoadMore becomes false and loadedCount records the count. While armed, getting
        // near the end fires one page request and sets canLoadMore back to true. No further
        // request fires until the item count grows past loadedCount again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = lm.getItemCount();
                firstVisibleItem = lm.findFirstVisibleItemPosition();
                Log.i("Yaeye!", " " + totalItemCount + " " + loadedCount);
                if (canLoadMore) {
                    if (totalItemCount > loadedCount) {
                        canLoadMore = false;
                        loadedCount = totalItemCount;
                    }
                }
                if (!canLoadMore) {
                    // With 30 items, 10 visible and the first visible at 16, the test is 20 <= 21,
                    // so the next page is fetched. With the first visible at 10, 20 <= 15 is
                    // false, and the check repeats on later scrolls.
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) - initialOffset) {
                        Log.i("Yaeye!", "end called");
                        // These names are aliases of the shared lists, not copies, so adding
                        // "Multi" below changes selectedLanguages itself.
                        ArrayList<String> languages = selectedLanguages;
                        ArrayList<Integer> selectedIds = selectedChipIds;
                        ArrayList<String> inclusions = selectedTags;
                        ArrayList<String> exclusions = excludedTags;


                        loadingView.setVisibility(View.VISIBLE);
                        ParseQuery<ParseObject> watchFaceQuery = ParseQuery.getQuery("watch_face6");
                        watchFaceQuery.setLimit(30);
                        // Uses the current offset and advances it by 30, so consecutive pages read
                        // rows 30 to 59, then 60 to 89, and so on.
                        watchFaceQuery.setSkip(skip);
                        skip = skip + 30;

                        if (sortByDate)
                            watchFaceQuery.orderByDescending("createdAt");
                        else
                            watchFaceQuery.orderByDescending("downloads");


                        for (String item : inclusions) {
                            watchFaceQuery.whereExists("tags_" + item);
                        }
                        for (String item : exclusions) {
                            watchFaceQuery.whereDoesNotExist("tags_" + item);
                        }
                        // The same chip-to-column mapping as in queryWatchFaces: one analog id,
                        // one other id, both, or none.
                        if (selectedIds.size() > 0) {
                            if (selectedIds.size() == 1) {
                                if (selectedIds.get(0) == analogChip.getId()) {
                                    analogSelected = true;
                                    digitalSelected = false;
                                    Log.d("onlytest", "makeAQuery: Analog");
                                    watchFaceQuery.whereExists("tags_Analog");
                                } else {
                                    digitalSelected = true;
                                    analogSelected = false;
                                    Log.d("onlytest", "makeAQuery: Digital");
                                    watchFaceQuery.whereExists("tags_Digital");
                                }
                            } else {
                                watchFaceQuery.whereExists("tags_Analog");
                                watchFaceQuery.whereExists("tags_Digital");
                                analogSelected = true;
                                digitalSelected = true;
                            }
                        } else {
                            analogSelected = false;
                            digitalSelected = false;
                        }

                        if (!languages.isEmpty()) {
                            languages.add("Multi");
                            watchFaceQuery.whereContainedIn("language", languages);
                        }
                        // The results go to a LoadWatchFacesCallback that gets this activity and
                        // the language list used in the query.
                        watchFaceQuery.findInBackground(new LoadWatchFacesCallback(PrimaryScreen.this, languages));
                        // Set back right after the request is sent, so later scrolls only re-arm
                        // once the item count exceeds loadedCount.
                        canLoadMore = true;
                    }
                }


            }

        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared NetUtils.enabled flag each time the screen comes to the foreground.
        NetUtils.enabled = true;
    }


    @Override
    public void onStop() {
        super.onStop();

        // Saves the filter lists as JSON and the two chip flags under the keys onCreate reads
        // back. The sort order is not saved.
        SharedPreferences prefs = getSharedPreferences("Saving", MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("forLanguage", gson.toJson(selectedLanguages));
        editor.putString("forRejects", gson.toJson(excludedTags));
        editor.putString("forTags", gson.toJson(selectedTags));
        editor.putString("ids", gson.toJson(selectedChipIds));
        editor.putBoolean("analog", analogSelected);
        editor.putBoolean("digital", digitalSelected);

        editor.apply();
        Log.d("test123", "onStop: ");

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }

}
