package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

import app.settings.NetUtils;

import java.util.List;

/**
 * Only failure and completion are handled; all other events are no-ops.
 */
public class WatchFaceDownloadListener implements com.tonyodev.fetch2.FetchListener {
    public final SingleWatchFaceActivity activity;

    public WatchFaceDownloadListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueued(com.tonyodev.fetch2.Download download, boolean waitingOnNetwork) {

    }

    @Override
    public void onAdded(com.tonyodev.fetch2.Download download) {

    }

    @Override
    public void onStarted(com.tonyodev.fetch2.Download download, List<? extends com.tonyodev.fetch2core.DownloadBlock> downloadBlocks, int totalBlocks) {

    }

    @Override
    public void onPaused(com.tonyodev.fetch2.Download download) {

    }

    @Override
    public void onResumed(com.tonyodev.fetch2.Download download) {

    }

    @Override
    public void onProgress(com.tonyodev.fetch2.Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {

    }

    @Override
    public void onCancelled(com.tonyodev.fetch2.Download download) {

    }

    @Override
    public void onRemoved(com.tonyodev.fetch2.Download download) {

    }

    @Override
    public void onDeleted(com.tonyodev.fetch2.Download download) {

    }

    @Override
    public void onDownloadBlockUpdated(com.tonyodev.fetch2.Download download, com.tonyodev.fetch2core.DownloadBlock downloadBlock, int totalBlocks) {

    }

    /**
     * Failure handler: picks a message by the tag from getTag().
     */
    @Override
    public void onError(com.tonyodev.fetch2.Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
        // Tags "file", "preview" and "infos" each get their own message; any other tag gets no
        // toast.
        if (download.getTag().equals("file")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_file), Toast.LENGTH_SHORT).show();;
        } else if (download.getTag().equals("preview")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_preview), Toast.LENGTH_SHORT).show();;
        } else if (download.getTag().equals("infos")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_infos), Toast.LENGTH_SHORT).show();;
        }
        // Runs for every failure whatever the tag, so the sheet always closes.
        activity.downloadSheet.dismiss();
        activity.fetchManager.removeListener(this);
    }

    /**
     * Completion handler: only the "file" tag changes the UI.
     */
    @Override
    public void onCompleted(com.tonyodev.fetch2.Download download) {
        String[] encodedStrings = SingleWatchFaceActivity.encodedStrings;
        Log.d("test123", "onCompleted: " + download.getTag());
        // Other tags are ignored here, and this listener is passed to fetchManager.removeListener
        // only for "file".
        if (download.getTag().equals("file")) {
            activity.goToMiFitButton.setVisibility(View.VISIBLE);
            activity.downloadTextView.setText(activity.getResources().getString(R.string.downloaded));
            activity.openYouTubeButton.setVisibility(View.VISIBLE);
            activity.lottieView.setVisibility(View.GONE);
            activity.troublesButton.setVisibility(View.VISIBLE);
            // The sheet becomes cancelable only once the file is done.
            activity.downloadSheet.setCancelable(true);
            // NetUtils.busy decides between adManager.d() and adManager.e().
            if (NetUtils.busy) {
                activity.adManager.d();
            } else {
                activity.adManager.e();
            }
            activity.fetchManager.removeListener(this);
        }
    }
}
