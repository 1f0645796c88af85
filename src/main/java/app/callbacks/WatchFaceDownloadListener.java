/*
 * Fetch listener for the watch face downloads started by SingleWatchFaceActivity, telling them
 * apart by their tag. Only errors and completions do anything; the other events have empty bodies.
 * A completed "file" download switches downloadSheet to its finished state, shows an interstitial
 * chosen by NetUtils.busy and detaches this listener, while any error shows a per-tag toast,
 * closes the sheet and detaches it too. Completions of other tags are only logged, so the listener
 * stays attached until "file" finishes or something fails.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

import app.settings.NetUtils;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public class WatchFaceDownloadListener implements FetchListener {
    public final SingleWatchFaceActivity activity;

    public WatchFaceDownloadListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Queue, add, start, pause, resume, progress, cancel, remove, delete and block events are
     * accepted and ignored, so no progress is shown from here.
     */
    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {

    }

    @Override
    public void onAdded(Download download) {

    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {

    }

    @Override
    public void onPaused(Download download) {

    }

    @Override
    public void onResumed(Download download) {

    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {

    }

    @Override
    public void onCancelled(Download download) {

    }

    @Override
    public void onRemoved(Download download) {

    }

    @Override
    public void onDeleted(Download download) {

    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

    }

    /**
     * Failure handler: picks a message by the tag from getTag().
     */
    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        // Tags map to messages, e.g. "preview" gives error_downloading_preview; any other tag
        // shows no toast but still reaches the two lines below. equals is called on getTag, so the
        // tag must be non-null.
        if (download.getTag().equals("file")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_file), Toast.LENGTH_SHORT).show();
        } else if (download.getTag().equals("preview")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_preview), Toast.LENGTH_SHORT).show();
        } else if (download.getTag().equals("infos")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_infos), Toast.LENGTH_SHORT).show();
        }
        activity.downloadSheet.dismiss();
        // Detaching on the first error means later events for the remaining downloads, including a
        // "file" completion, no longer reach this instance.
        activity.fetchManager.removeListener(this);
    }

    @Override
    public void onCompleted(Download download) {
        Log.d("test123", "onCompleted: " + download.getTag());
        // Other tags are ignored here, and this listener is passed to fetchManager.removeListener
        // only for "file".
        if (download.getTag().equals("file")) {
            // Reveals the follow-up buttons and hides the lottie animation, turning the sheet into
            // its finished state.
            activity.goToMiFitButton.setVisibility(View.VISIBLE);
            activity.downloadTextView.setText(activity.getResources().getString(R.string.downloaded));
            activity.openYouTubeButton.setVisibility(View.VISIBLE);
            activity.lottieView.setVisibility(View.GONE);
            activity.troublesButton.setVisibility(View.VISIBLE);
            // setCancelable(true) lets the user dismiss the sheet now that the file has arrived.
            activity.downloadSheet.setCancelable(true);
            // NetUtils.busy decides between adManager.showInterstitialAd() and adManager.showSampledInterstitialAd().
            if (NetUtils.busy) {
                activity.adManager.showInterstitialAd();
            } else {
                activity.adManager.showSampledInterstitialAd();
            }
            activity.fetchManager.removeListener(this);
        }
    }
}
