/*
 * Runnable that saves the activity's firmware and preview bytes into a new folder under the public
 * Downloads directory. One random suffix names the folder and both files, so each save gets its
 * own directory. The two folder levels are created in turn, then each byte array is written
 * through the content resolver and a "downloaded" toast is shown. An I/O failure or an
 * ArrayIndexOutOfBoundsException is reported with the network-problem string and closes
 * downloadSheet.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class SaveWatchFaceRunnable implements Runnable {
    public final SingleWatchFaceActivity activity;

    public SaveWatchFaceRunnable(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Log.d("test123", "run: called thread");
            // Fetched once and reused below, so the folder, the .bin file and the .jpg file all
            // share this suffix.
            String suffix = activity.generateRandomSuffix();
            File customWatchFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/mi6_custom_watches");
            if (!customWatchFolder.exists()) {
                // mkdir creates a single level, so the parent has to exist before the per-save
                // subfolder is made; its boolean result is not checked.
                customWatchFolder.mkdir();
            }
            File secondFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/mi6_custom_watches/custom_watch_" + suffix);
            if (!secondFolder.exists())
                secondFolder.mkdir();

            // With a suffix X the paths are Downloads/mi6_custom_watches/custom_watch_X/X.bin and,
            // next line, the same folder with X.jpg.
            File fwFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/mi6_custom_watches/custom_watch_" + suffix + "/" + suffix + ".bin");
            File previewFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/mi6_custom_watches/custom_watch_" + suffix + "/" + suffix + ".jpg");
            // try-with-resources closes each stream even when write throws; a stream that cannot
            // be opened surfaces as FileNotFoundException in the catches below.
            try (OutputStream fwOutStream = activity.getContentResolver().openOutputStream(Uri.fromFile(fwFile))) {
                fwOutStream.write(activity.firmwareData);
            }
            // The preview is written only after the firmware file succeeded, because an exception
            // in the first block skips this one.
            try (OutputStream previewOutStream = activity.getContentResolver().openOutputStream(Uri.fromFile(previewFile))) {
                previewOutStream.write(activity.previewData);
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.downloaded), Toast.LENGTH_SHORT).show();

        } catch (ArrayIndexOutOfBoundsException anex) {
            Toast.makeText(activity, R.string.internet_not_working_properly, Toast.LENGTH_SHORT).show();
            activity.downloadSheet.dismiss();
        } catch (FileNotFoundException ex) {
            // All three catches act the same; FileNotFoundException has to precede IOException
            // because it is a subclass of it.
            Toast.makeText(activity, R.string.internet_not_working_properly, Toast.LENGTH_SHORT).show();
            activity.downloadSheet.dismiss();
        } catch (IOException e) {
            Toast.makeText(activity, R.string.internet_not_working_properly, Toast.LENGTH_SHORT).show();
            activity.downloadSheet.dismiss();
        }
    }
}
