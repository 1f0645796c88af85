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
public class WatchFaceDownloadListener implements b.a.a.k_2 {
    public final SingleWatchFaceActivity activity;

    public WatchFaceDownloadListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void w(b.a.a.b_2 download, boolean enqueued) {

    }

    @Override
    public void j(b.a.a.b_2 download) {

    }

    @Override
    public void a(b.a.a.b_2 download, List<? extends b.a.b.c> list, int totalDownloads) {

    }

    @Override
    public void m(b.a.a.b_2 download) {

    }

    @Override
    public void o(b.a.a.b_2 download) {

    }

    @Override
    public void b(b.a.a.b_2 download, long downloadedBytes, long totalBytes) {

    }

    @Override
    public void s(b.a.a.b_2 download) {

    }

    @Override
    public void k(b.a.a.b_2 download) {

    }

    @Override
    public void g(b.a.a.b_2 download) {

    }

    @Override
    public void d(b.a.a.b_2 download, b.a.b.c downloadBlock, int totalBlocks) {

    }

    /**
     * Failure handler: picks a message by the tag from f().
     */
    @Override
    public void c(b.a.a.b_2 download, b.a.a.d error, Throwable throwable) {
        // Tags "file", "preview" and "infos" each get their own message; any other tag gets no
        // toast.
        if (download.f().equals("file")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_file), Toast.LENGTH_SHORT).show();;
        } else if (download.f().equals("preview")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_preview), Toast.LENGTH_SHORT).show();;
        } else if (download.f().equals("infos")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading_infos), Toast.LENGTH_SHORT).show();;
        }
        // Runs for every failure whatever the tag, so the sheet always closes.
        activity.downloadSheet.dismiss();
        activity.fetchManager.c(this);
    }

    /**
     * Completion handler: only the "file" tag changes the UI.
     */
    @Override
    public void v(b.a.a.b_2 download) {
        String[] encodedStrings = SingleWatchFaceActivity.encodedStrings;
        Log.d("test123", "onCompleted: " + download.f());
        // Other tags are ignored here, and this listener is passed to fetchManager.c only for
        // "file".
        if (download.f().equals("file")) {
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
            activity.fetchManager.c(this);
        }
    }
}
