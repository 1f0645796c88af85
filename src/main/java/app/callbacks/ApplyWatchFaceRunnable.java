/*
 * Runnable that starts the folder-preparing download path for the activity's current
 * watchFaceModel through the static SingleWatchFaceActivity.prepareFolderAndDownload.
 */
package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class ApplyWatchFaceRunnable implements Runnable {
    public final SingleWatchFaceActivity activity;

    public ApplyWatchFaceRunnable(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SingleWatchFaceActivity.prepareFolderAndDownload(activity, activity.watchFaceModel);
        } catch (ArrayIndexOutOfBoundsException anex) {
            // An ArrayIndexOutOfBoundsException from that step is reported with the
            // network-problem string, and downloadSheet is dismissed so the sheet does not stay
            // open after the failure.
            Toast.makeText(activity, R.string.internet_not_working_properly, Toast.LENGTH_SHORT).show();
            activity.downloadSheet.dismiss();
        }
    }
}
