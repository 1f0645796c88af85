/*
 * Shows one watch face and lets the user save it to the phone or send it to the band. onCreate
 * reads the extras and the "Liked" list, then caches the bottom sheet's views. The download button
 * opens the custom dialog for "custom" and "add", and otherwise shows the sheet and posts
 * ApplyWatchFaceRunnable; direct sync posts ApplyWatchFaceRunnableTwo instead.
 * prepareFolderAndDownload queues three files with Fetch, while downloadDirectly reads the .bin
 * into firmwareData, opens the scan list, and SyncConnectCallback writes the bytes once a band
 * connects. Picked files reach customBinData, customPreviewData and customBitmap through
 * onActivityResult, and the favourites are saved again in onStop.
 */
package asn.ark.miband6.activites;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothGatt;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ScanAdapter;
import app.adapters.TagListAdapter;
import app.ads2.AdManager;
import app.callbacks.ApplyWatchFaceRunnable;
import app.callbacks.ApplyWatchFaceRunnableTwo;
import app.callbacks.DirectSyncDialogClickListener;
import app.callbacks.DismissDialogClickListener;
import app.callbacks.DismissSingleDialogListener;
import app.callbacks.DismissWatchFaceDialogListener;
import app.callbacks.DownloadWatchFaceClickListener;
import app.callbacks.EnqueuedToastConsumer;
import app.callbacks.ErrorLogListener;
import app.callbacks.FavouriteMenuListener;
import app.callbacks.FetchDownloadCountAndSaveCallback;
import app.callbacks.IgnoredDownloadResult;
import app.callbacks.IgnoredDownloadResultThree;
import app.callbacks.IgnoredDownloadResultTwo;
import app.callbacks.IgnoredQueryResult;
import app.callbacks.MiFitDialogClickListener;
import app.callbacks.SendBugReportClickListener;
import app.callbacks.SyncFailedListener;
import app.callbacks.SyncFailedListenerThree;
import app.callbacks.SyncFailedListenerTwo;
import app.callbacks.WatchFaceDownloadListener;
import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.models.SingleViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;
import com.ficat.easyble.gatt.callback.BleConnectCallback;
import com.ficat.easyble.gatt.callback.BleWriteCallback;
import com.ficat.easyble.scan.BleScanCallback;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

/**
 * One watch face: its details, favourite, download to the phone, a custom picture or an imported
 * face, a bug report, and direct sync to the band. Opened with the "object" extra and an optional
 * "from" extra (null, "favourite", "custom" or "add").
 */
public class SingleWatchFaceActivity extends AppCompatActivity {

    /**
     * Request code for the picture picker, matched in onActivityResult.
     */
    public static final int PICK_IMAGE = 1;
    /**
     * Request code for the .bin picker; a result with any other code is read but not stored.
     */
    public static final int PICK_BIN = 2;
    /**
     * GATT service holding the two characteristics below; onConnected subscribes to the control
     * one and writes firmwareData to the data one.
     */
    public static final String FIRMWARE_SERVICE = "00001530-0000-3512-2118-0009af100700";
    public static final String FIRMWARE_CONTROL = "00001531-0000-3512-2118-0009af100700";
    public static final String FIRMWARE_DATA = "00001532-0000-3512-2118-0009af100700";

    /**
     * Taken from the "object" extra and null when the extra is absent, in which case onCreate
     * skips the details and the favourite check.
     */
    public SingleViewModel watchFaceModel;
    /**
     * Either "custom" or "add" hides direct sync and sends the download button to
     * showCustomDialog, and "add" alone also shows the .bin picker.
     */
    public String sourceFrom;
    /**
     * showDialog replaces this with each dialog it builds, so it always refers to the most recent
     * one.
     */
    public AlertDialog dialog;
    public BottomSheetDialog downloadSheet;
    public int selectedId;
    /**
     * How much one download adds to the face's count on the server.
     */
    public int folderNameIndex = 1;
    /**
     * firmwareData is filled by downloadDirectly and written during sync, while customBinData and
     * customPreviewData hold the raw bytes of the picked files.
     */
    public byte[] infosData, firmwareData, previewData, customBinData, customPreviewData;
    /**
     * A 152 x 486 copy of the picked picture that stays set between dialog openings, so
     * showCustomDialog can show it again.
     */
    public Bitmap customBitmap;
    public String hexPreview;
    public Uri pickedImageUri;
    /**
     * Bound to the main looper, so both the background download thread and the button handlers can
     * run view work through it.
     */
    public Handler mainHandler;
    /**
     * Set in onCreate when any liked face has the same animated file name, and it picks the
     * favourite icon.
     */
    public boolean isFavourite;
    /**
     * Decoded from the "Liked" preference in onCreate and written back as JSON in onStop.
     */
    public ArrayList<SingleViewModel> likedWatchFaces;
    public Button goToMiFitButton, openYouTubeButton, troublesButton;
    public TextView downloadTextView;
    public LottieAnimationView lottieView;
    public AdManager adManager;
    public Fetch fetchManager;

    public View selectDeviceView, syncingView, syncProgressView, idleView, syncingStatusView;
    public TextView statusText;
    public AlertDialog scanDialog;
    /**
     * Created in showScanDialog, and SyncConnectCallback updates and dismisses it, so a connection
     * must begin only after the scan dialog exists.
     */
    public ProgressDialog progressDialog;
    public BleDevice bleDevice;
    public BleConnectCallback connectCallback;
    /**
     * Cleared at the start of every scan, and each scan report is then appended as it arrives.
     */
    public ArrayList<BleDevice> scannedDevices = new ArrayList<>();
    public ScanAdapter scanAdapter;

    public View sheetView;
    public ImageView customPreviewView;
    public SharedPreferences likedPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_watch_face);
        mainHandler = new Handler(Looper.getMainLooper());
        // Comes back null when the extra is missing, and the cast fails for any other serialized
        // type.
        watchFaceModel = (SingleViewModel) getIntent().getSerializableExtra("object");
        sourceFrom = getIntent().getStringExtra("from");

        adManager = new AdManager(this);
        // When g.t.a.m(this) returns true, the banner container is hidden and no banner is
        // requested.
        if (g.t.a.m(this))
            findViewById(R.id.banner_ad).setVisibility(View.GONE);
        else
            adManager.loadBanner();

        likedPrefs = getSharedPreferences("Liked", MODE_PRIVATE);
        String liked = likedPrefs.getString("Liked", "");
        // An empty stored string gives a new list; otherwise the TypeToken tells Gson the element
        // type, which erasure would lose.
        likedWatchFaces = liked.length() == 0 ? new ArrayList<>()
                : new Gson().fromJson(liked, new TypeToken<ArrayList<SingleViewModel>>() {}.getType());

        BottomNavigationView bottomNav = findViewById(R.id.singleBottomNav);
        bottomNav.setOnNavigationItemSelectedListener(new FavouriteMenuListener(this));

        Button downloadButton = findViewById(R.id.singleDownloadButton);
        Button directSyncButton = findViewById(R.id.singleDirectSyncButton);
        if (watchFaceModel != null) {
            showDetails();
            // Matches by animated file name, not by object identity; a match sets the flag and the
            // loop carries on over the rest.
            for (SingleViewModel liked1 : likedWatchFaces) {
                if (liked1.getAnimatedFileName().equals(watchFaceModel.getAnimatedFileName()))
                    isFavourite = true;
            }
            // A filled heart marks a favourite, and an outlined heart marks everything else.
            bottomNav.getMenu().findItem(R.id.FavouriteMenu).setIcon(AppCompatResources.getDrawable(this,
                    isFavourite ? R.drawable.baseline_favorite_white_18 : R.drawable.baseline_favorite_border_white_18));
        }

        // The sheet is built once and reused by both download and sync; its views are cached here
        // so showDownloadSheet and the sync callbacks can switch them.
        downloadSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        sheetView = LayoutInflater.from(this).inflate(R.layout.download_bottom_sheet, null);
        downloadSheet.setContentView(sheetView);
        lottieView = sheetView.findViewById(R.id.downloadLottie);
        downloadTextView = sheetView.findViewById(R.id.downloadText);
        goToMiFitButton = sheetView.findViewById(R.id.goToMiFit);
        openYouTubeButton = sheetView.findViewById(R.id.openYouTube);
        troublesButton = sheetView.findViewById(R.id.troubles);
        idleView = sheetView.findViewById(R.id.idleText);
        selectDeviceView = sheetView.findViewById(R.id.selectDevice);
        syncingView = sheetView.findViewById(R.id.syncingLayout);
        syncProgressView = sheetView.findViewById(R.id.syncProgress);
        statusText = sheetView.findViewById(R.id.statusText);
        syncingStatusView = sheetView.findViewById(R.id.syncingStatus);

        // Opens the companion app by package name, or shows the given message when no launch
        // intent exists.
        goToMiFitButton.setOnClickListener(v -> openApp("com.xiaomi.hm.health", R.string.unable_to_find_Google_play));
        openYouTubeButton.setOnClickListener(v -> {
            try {
                // With no app able to open the link, a toast is shown instead of a crash.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/VIDEO_ID")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.unable_to_find_youtube, Toast.LENGTH_SHORT).show();
            }
        });
        troublesButton.setOnClickListener(v -> showTroublesDialog());

        // Computed once here and captured by the button handlers below.
        boolean ownFace = "custom".equals(sourceFrom) || "add".equals(sourceFrom);
        directSyncButton.setVisibility(ownFace ? View.GONE : View.VISIBLE);
        downloadButton.setOnClickListener(v -> {
            if (ownFace) {
                showCustomDialog();
            } else {
                // The sheet is shown first, and the posted runnable runs on a later pass of the
                // main loop, after this click handler returns.
                showDownloadSheet(false);
                mainHandler.post(new ApplyWatchFaceRunnable(this));
            }
        });
        directSyncButton.setOnClickListener(v -> {
            showDownloadSheet(true);
            mainHandler.post(new ApplyWatchFaceRunnableTwo(this));
        });
        // Kept in a field so that the same callback serves every connection attempt made from the
        // scan list.
        connectCallback = new SyncConnectCallback();
    }

    /**
     * Fills the preview, the facts, the tag chips and the author link.
     */
    void showDetails() {
        ImageView gif = findViewById(R.id.singleGif);
        // Loads baseUrl + "animated/" + the file name and shows the loadgif resource as a
        // thumbnail until it arrives.
        Glide.with(this).load(NetUtils.baseUrl + "animated/" + watchFaceModel.getAnimatedFileName())
                .thumbnail(Glide.with(this).load(R.drawable.loadgif)).into(gif);
        ((TextView) findViewById(R.id.singleLanguage)).setText(watchFaceModel.getLanguage());
        ((TextView) findViewById(R.id.singleDownloads)).setText(String.valueOf(watchFaceModel.getDownloads()));
        ((TextView) findViewById(R.id.singleSize)).setText(watchFaceModel.getSizeNew() + " KB");
        ((TextView) findViewById(R.id.singleDate)).setText(watchFaceModel.getDateAdded());
        TextView author = findViewById(R.id.singleAuthor);
        // A missing author shows the literal "Null", and that same text is sent to SearchActivity
        // as the author to search.
        String authorName = watchFaceModel.getAuthorName() == null ? "Null" : watchFaceModel.getAuthorName();
        author.setText(authorName);
        author.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("type", "author");
            intent.putExtra("get_tag", authorName);
            startActivity(intent);
        });

        HashMap<String, Integer> labels = new HashMap<>();
        // keys and ids are parallel arrays of 19 entries each: entry i maps a tag name to its
        // label, for example "big numbers" to R.string.big_numbers, and the loop reads ids by the
        // keys' length, so the two must stay the same length.
        String[] keys = {"Animation", "Battery", "Calories", "Date", "Distance", "Pulse", "Steps", "Weather",
                "anime", "sport", "big numbers", "nature", "music", "detailed", "movie", "game", "red", "green", "blue"};
        int[] ids = {R.string.animation, R.string.battery, R.string.calories, R.string.dateFirstCap, R.string.distance,
                R.string.pulse, R.string.steps, R.string.weather, R.string.anime, R.string.sport, R.string.big_numbers,
                R.string.nature, R.string.music, R.string.detailed, R.string.movie, R.string.game, R.string.red,
                R.string.green, R.string.blue};
        for (int i = 0; i < keys.length; i++) labels.put(keys[i], ids[i]);
        RecyclerView tagsRecycler = findViewById(R.id.singleTagsRecycler);
        // Flexbox wraps the tag chips onto as many rows as they need.
        tagsRecycler.setLayoutManager(new FlexboxLayoutManager(this));
        // A null tag list is shown as no chips.
        List<String> tags = watchFaceModel.getTags() == null ? new ArrayList<>() : watchFaceModel.getTags();
        tagsRecycler.setAdapter(new TagListAdapter(this, tags, labels));
    }

    /**
     * Resets the sheet to its starting state each time it opens. sync=true shows the idle text and
     * the device choice, while sync=false hides them; the help buttons stay hidden until the end,
     * and the sheet cannot be cancelled until a sync finishes.
     */
    void showDownloadSheet(boolean sync) {
        downloadTextView.setText(getResources().getString(sync ? R.string.syncing : R.string.downloading));
        lottieView.setVisibility(View.VISIBLE);
        goToMiFitButton.setVisibility(View.GONE);
        openYouTubeButton.setVisibility(View.GONE);
        troublesButton.setVisibility(View.GONE);
        idleView.setVisibility(sync ? View.VISIBLE : View.GONE);
        selectDeviceView.setVisibility(sync ? View.VISIBLE : View.GONE);
        syncingView.setVisibility(View.GONE);
        syncingStatusView.setVisibility(View.GONE);
        downloadSheet.setCancelable(false);
        downloadSheet.show();
    }

    void openApp(String packageName, int missingText) {
        // Returns null when the package is not installed or has no launcher entry.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null)
            Toast.makeText(this, missingText, Toast.LENGTH_SHORT).show();
        else
            startActivity(launch);
    }

    /**
     * Downloads the face's infos.xml, .bin and preview into its own folder under Downloads, and
     * counts the download on the server and in the "times" preferences.
     */
    public static void prepareFolderAndDownload(SingleWatchFaceActivity activity, SingleViewModel model) {
        // Every ".bin" is removed from the name, so "face12.bin" gives the folder
        // Downloads/mi6_watches/face12.
        String name = model.getFileName().replace(".bin", "");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mi6_watches/" + name);
        // Creates any missing parent folders too, and an existing folder is left unchanged.
        folder.mkdirs();
        activity.fetchManager = Fetch.Impl.getInstance(activity);
        // WatchFaceDownloadListener receives the progress of all three requests queued below.
        activity.fetchManager.addListener(new WatchFaceDownloadListener(activity));
        Request infos = new Request(NetUtils.baseUrl + "xml/infos.xml", new File(folder, "infos.xml").getPath());
        // Each request is tagged with a name for its part: "infos", "preview" or "file".
        infos.setTag("infos");
        Request preview = new Request(NetUtils.baseUrl + "preview/" + model.getPreviewFilename(), new File(folder, model.getPreviewFilename()).getPath());
        preview.setTag("preview");
        Request file = new Request(NetUtils.baseUrl + "watch-face-file/" + model.getFileName(), new File(folder, model.getFileName()).getPath());
        file.setTag("file");
        // Each of the three requests gets its own pair of enqueue callbacks, and only the infos
        // request's pair shows a toast.
        activity.fetchManager.enqueue(infos, new EnqueuedToastConsumer(activity), IgnoredDownloadResult.INSTANCE);
        activity.fetchManager.enqueue(preview, ErrorLogListener.INSTANCE, IgnoredDownloadResultTwo.INSTANCE);
        activity.fetchManager.enqueue(file, IgnoredQueryResult.INSTANCE, IgnoredDownloadResultThree.INSTANCE);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("watch_face6");
        // Fetches the "watch_face6" row by objectId, and the callback works on the download count
        // once it arrives.
        query.getInBackground(model.objectId, new FetchDownloadCountAndSaveCallback(activity, query, model));
        SharedPreferences times = activity.getSharedPreferences("times", MODE_PRIVATE);
        // Reads with a default of 0 and adds one, so the first download stores 1.
        times.edit().putInt("noOfTimes", times.getInt("noOfTimes", 0) + 1).apply();
    }

    /**
     * Reads the face's .bin into firmwareData off the main thread, then lists the bands a scan
     * finds; a tap on one starts the sync (ScanClickListener).
     */
    public static void downloadDirectly(SingleWatchFaceActivity activity, SingleViewModel model) {
        // The read runs on its own thread because Android does not allow network access on the
        // main thread.
        new Thread(() -> {
            try {
                activity.firmwareData = NetUtils.readUrl(new URL(NetUtils.baseUrl + "watch-face-file/" + model.getFileName()));
                // The scan dialog builds views, so it is posted back to the main thread only after
                // firmwareData is set.
                activity.mainHandler.post(activity::showScanDialog);
            } catch (IOException e) {
                // A failed read, including a malformed URL, shows a toast and closes the sheet on
                // the main thread.
                activity.mainHandler.post(() -> {
                    Toast.makeText(activity, R.string.internet_not_working_properly, Toast.LENGTH_SHORT).show();
                    activity.downloadSheet.dismiss();
                });
            }
        }).start();
    }

    void showScanDialog() {
        View scanView = getLayoutInflater().inflate(R.layout.scan_dialog, null);
        RecyclerView scanRecycler = scanView.findViewById(R.id.scanRecycler);
        scanRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Clearing the shared list before a new adapter is attached drops the bands found by an
        // earlier scan.
        scannedDevices.clear();
        scanAdapter = new ScanAdapter(this, scannedDevices, new SingleWatchFaceActivity.DeviceScanListener(this));
        scanRecycler.setAdapter(scanAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(scanView);
        scanDialog = builder.create();
        // Leaving the list without choosing a band (back, outside tap) also closes the sync sheet.
        scanDialog.setOnCancelListener(d -> downloadSheet.dismiss());
        scanDialog.show();
        // Built here but not shown; onConnected sets its maximum from the firmware size.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.syncing));

        BleManager manager = BleManager.getInstance();
        manager.init(this);
        // Each device found is appended and the whole list is redrawn, and the end of the scan
        // changes nothing.
        manager.startScan(new BleScanCallback() {
            @Override
            public void onLeScan(BleDevice device) {
                scannedDevices.add(device);
                scanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(List<BleDevice> devices) {
            }
        });
    }

    /**
     * Reports of the link to the band. When it is up, the screen listens on the firmware control
     * point and writes firmwareData to the band.
     */
    public class SyncConnectCallback extends BleConnectCallback {
        @Override
        public void onStart(BleDevice device) {
            statusText.setText(getResources().getString(R.string.syncing));
        }

        @Override
        public void onFailure(BleDevice device, String reason) {
            // The progress dialog is dismissed before the shared failure handler runs, with code
            // 0.
            progressDialog.dismiss();
            new SyncFailedListenerThree(SingleWatchFaceActivity.this).onFailure(0, reason, device);
        }

        @Override
        public void onConnected(BleDevice device, BluetoothGatt gatt) {
            BleManager manager = BleManager.getInstance();
            // Subscribes to the control characteristic before the write starts, so the band's
            // replies during the transfer are heard.
            manager.notify(device, FIRMWARE_SERVICE, FIRMWARE_CONTROL, new SyncFailedListener(SingleWatchFaceActivity.this));
            // The maximum is the byte count: for a 120000-byte file, progress climbs to 120000 and
            // the write is complete when written equals total.
            progressDialog.setMax(firmwareData.length);
            manager.write(device, FIRMWARE_SERVICE, FIRMWARE_DATA, firmwareData, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int written, int total) {
                    progressDialog.setProgress(written);
                    // Only the final write step switches the sheet to "synced", shows the troubles
                    // button and lets the user close the sheet again.
                    if (written == total) {
                        progressDialog.dismiss();
                        statusText.setText(getResources().getString(R.string.synced));
                        syncProgressView.setVisibility(View.GONE);
                        downloadTextView.setText(getResources().getString(R.string.synced));
                        lottieView.setVisibility(View.GONE);
                        troublesButton.setVisibility(View.VISIBLE);
                        downloadSheet.setCancelable(true);
                    }
                }

                @Override
                public void onFailure(String message) {
                    progressDialog.dismiss();
                    // Write errors go to their own failure handler, again with code 0.
                    new SyncFailedListenerTwo(SingleWatchFaceActivity.this).onFailure(0, message, device);
                }
            });
        }

        @Override
        public void onDisconnected(BleDevice device) {
            statusText.setText(getResources().getString(R.string.disconnected));
            // The band left before the face was sent: the sync failed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                new SyncFailedListenerThree(SingleWatchFaceActivity.this).onFailure(0, getResources().getString(R.string.disconnected), device);
            }
        }

        @Override
        public void onAlreadyConnected(BleDevice device) {
            statusText.setText(getResources().getString(R.string.syncing));
        }
    }

    /**
     * The scan list's listener: ScanClickListener reaches the watch-face screen through it.
     */
    public static class DeviceScanListener implements ScanAdapter.ScanListener {
        /**
         * Holds the screen so that the scan list's click handling can reach its fields.
         */
        public final SingleWatchFaceActivity activity;

        public DeviceScanListener(SingleWatchFaceActivity activity) {
            this.activity = activity;
        }
    }

    void showTroublesDialog() {
        View troubles = getLayoutInflater().inflate(R.layout.troubles_dialog, null);
        // The reason field itself is handed to the bug-report listener, not the text typed so far.
        EditText reason = troubles.findViewById(R.id.bugReason);
        troubles.findViewById(R.id.miFitProblem).setOnClickListener(new MiFitDialogClickListener(this));
        troubles.findViewById(R.id.directSyncProblem).setOnClickListener(new DirectSyncDialogClickListener(this));
        troubles.findViewById(R.id.sendBugReport).setOnClickListener(new SendBugReportClickListener(this, reason));
        troubles.findViewById(R.id.cancelTroubles).setOnClickListener(new DismissSingleDialogListener(this));
        showDialog(troubles);
    }

    /**
     * The help for one kind of problem: "MI FIT" or "directSync".
     */
    public void showProblemDialog(int layout, String kind) {
        View problem = getLayoutInflater().inflate(layout, null);
        // Any kind other than "MI FIT" gets the direct-sync title and help.
        boolean miFit = kind.equals("MI FIT");
        ((TextView) problem.findViewById(R.id.titleOfDialog)).setText(miFit ? R.string.mi_fit_problem : R.string.direct_sync_problem);
        ((TextView) problem.findViewById(R.id.bodyOfDialog)).setText(miFit ? R.string.mi_fit_problem_help : R.string.direct_sync_problem_help);
        // The "English only" note is hidden in both kinds of help dialog.
        problem.findViewById(R.id.englishOnly).setVisibility(View.GONE);
        problem.findViewById(R.id.okayDialog).setOnClickListener(new DismissDialogClickListener(this));
        showDialog(problem);
    }

    /**
     * The custom picture ("custom") or import ("add") dialog: pick the picture (and the .bin for
     * an import), then save the face.
     */
    void showCustomDialog() {
        View custom = getLayoutInflater().inflate(R.layout.custom_picture_dialog, null);
        customPreviewView = custom.findViewById(R.id.customPreview);
        // Shows a picture picked earlier, since customBitmap outlives the dialog.
        if (customBitmap != null) customPreviewView.setImageBitmap(customBitmap);
        custom.findViewById(R.id.pickImage).setOnClickListener(v -> pick("image/*", PICK_IMAGE));
        View pickBin = custom.findViewById(R.id.pickBin);
        // The .bin picker appears only when importing a face ("add").
        pickBin.setVisibility("add".equals(sourceFrom) ? View.VISIBLE : View.GONE);
        pickBin.setOnClickListener(v -> pick("*/*", PICK_BIN));
        custom.findViewById(R.id.makeCustom).setOnClickListener(new DownloadWatchFaceClickListener(this));
        custom.findViewById(R.id.cancelCustom).setOnClickListener(new DismissWatchFaceDialogListener(this));
        showDialog(custom);
    }

    void showDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        // Both the window animation and the transparent background are set before show() takes
        // effect.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    void pick(String type, int request) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // The chosen file comes back in onActivityResult with this request code.
        startActivityForResult(intent, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no URI, leaves every field unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            // The .bin is kept as raw bytes, without checking its contents.
            if (requestCode == PICK_BIN) {
                customBinData = out.toByteArray();
            } else if (requestCode == PICK_IMAGE) {
                Bitmap picked = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
                // Bytes that do not decode as an image are turned into an IOException, so they
                // reach the same toast as a read error.
                if (picked == null) throw new IOException("not an image");
                // The original bytes are kept separately from the scaled bitmap.
                customPreviewData = out.toByteArray();
                pickedImageUri = data.getData();
                // The band's screen is 152 x 486.
                customBitmap = Bitmap.createScaledBitmap(picked, 152, 486, true);
                if (customPreviewView != null) customPreviewView.setImageBitmap(customBitmap);
            }
        } catch (IOException | SecurityException e) {
            // A read error, a non-image file or a denied read permission all end with the same
            // toast.
            Toast.makeText(this, R.string.choose_an_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes customBitmap's pixels row by row as RGB565, four hex digits each, into hexPreview.
     */
    public void convertPreviewToHex() {
        // Needs customBitmap to be set.
        int width = customBitmap.getWidth(), height = customBitmap.getHeight();
        int[] pixels = new int[width * height];
        customBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        StringBuilder hex = new StringBuilder(pixels.length * 4);
        for (int pixel : pixels) {
            // Keeps the top 5, 6 and 5 bits of red, green and blue: pure red gives 0xF800 and
            // "f800", and the 152 x 486 bitmap gives 295488 hex digits.
            int rgb565 = ((Color.red(pixel) >> 3) << 11) | ((Color.green(pixel) >> 2) << 5) | (Color.blue(pixel) >> 3);
            hex.append(String.format("%04x", rgb565));
        }
        hexPreview = hex.toString();
    }

    public String generateRandomSuffix() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        // Builds 18 characters, each drawn uniformly from the 26 upper-case letters and 10 digits.
        while (builder.length() < 18) {
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(random.nextInt(36)));
        }
        return builder.toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the favourites on every stop, so changes made on this screen are there the next
        // time onCreate reads "Liked".
        likedPrefs.edit().putString("Liked", new Gson().toJson(likedWatchFaces)).apply();
    }
}
