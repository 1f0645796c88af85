/*
 * On click, the activity dialog is dismissed and two checks run: an image must be picked and the
 * device must be online. If both pass, the preview is converted to hex and a background thread
 * starts. The thread fills the activity's infosData, firmwareData and previewData, then posts a
 * SaveWatchFaceRunnable to the main handler. sourceFrom selects the data source: "add" reuses
 * customBinData and customPreviewData, "custom" downloads the file, patches one region with
 * hexPreview and uses customBitmap as the preview, and any other value downloads everything.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

import com.google.android.gms.common.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class DownloadWatchFaceClickListener implements View.OnClickListener{

    public final SingleWatchFaceActivity activity;

    public DownloadWatchFaceClickListener(SingleWatchFaceActivity singleWatchFaceActivity) {
        activity=singleWatchFaceActivity;
    }

    @Override
    public void onClick(View view) {
        // The thread is built on every click but only started in the online branch below.
        Thread tb = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The info XML is fetched whatever sourceFrom holds.
                    URL uri = new URL(NetUtils.baseUrl + "xml/infos.xml");
                    activity.infosData = NetUtils.readUrl(uri);
                    URL uri1 = new URL(NetUtils.baseUrl + "watch-face-file/" + activity.watchFaceModel.getFileName());
                    // The null check comes first so that a missing source skips straight to the
                    // download.
                    if(activity.sourceFrom!=null && activity.sourceFrom.equals("add")){
                        activity.firmwareData = activity.customBinData;
                    }
                    else{
                        activity.firmwareData = NetUtils.readUrl(uri1);
                    }
                    if(activity.sourceFrom!=null && activity.sourceFrom.equals("custom")){
                        String preCustomHex = NetUtils.toHex(activity.firmwareData);
                        // The hex string is split into three parts: everything up to and including
                        // the 24-character marker, the next 443232 characters, and the rest. For
                        // example, a marker at index 100 gives a prefix of length 124 and a zone
                        // spanning 124 to 443356.
                        String beforeCustomHex = preCustomHex.substring(0, preCustomHex.indexOf("9800e601c801180000000000") + 24);
                        String customZone = preCustomHex.substring(beforeCustomHex.length(), 443232 + beforeCustomHex.length());
                        String afterCustomHex = preCustomHex.substring(beforeCustomHex.length() + 443232);
                        char[] previewZoneArray = customZone.toCharArray();
                        int count = 0;

                        // The zone is walked in 6-character groups. A group whose first two
                        // characters are not "00" is rewritten as "00" followed by four preview
                        // characters in the order count+2, count+3, count, count+1, so preview
                        // "abcd" becomes "00cdab".
                        for (int c = 0; (c < customZone.length()); c += 6) {
                            if (customZone.charAt(c) != '0' || customZone.charAt(c + 1) != '0') {
                                previewZoneArray[c + 2] = activity.hexPreview.charAt(count + 2);
                                previewZoneArray[c + 3] = activity.hexPreview.charAt(count + 3);
                                previewZoneArray[c + 4] = activity.hexPreview.charAt(count);
                                previewZoneArray[c + 5] = activity.hexPreview.charAt(count + 1);
                                previewZoneArray[c] = '0';
                                previewZoneArray[c + 1] = '0';
                            }
                            // count advances 4 per group whether or not the group was replaced, so
                            // group k always reads hexPreview characters 4k to 4k+3.
                            count += 4;
                        }

                        // Only characters inside the zone changed, so the rebuilt string keeps its
                        // original length.
                        String testHex = beforeCustomHex + String.valueOf(previewZoneArray) + afterCustomHex;
                        // The edited hex string goes to Hex.stringToBytes, and the result replaces
                        // firmwareData.
                        activity.firmwareData = Hex.stringToBytes(testHex);
                    }
                    // The preview URL is built every time but only read in the final else branch.
                    URL uri2 = new URL(NetUtils.baseUrl + "preview/" + activity.watchFaceModel.getPreviewFilename());
                    if(activity.sourceFrom!=null && activity.sourceFrom.equals("custom")){
                        Bitmap bitmap = activity.customBitmap;
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The custom preview is sent as JPEG at quality 70.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                        activity.previewData = stream.toByteArray();
                    }
                    else if(activity.sourceFrom!=null && activity.sourceFrom.equals("add")){
                        activity.previewData = activity.customPreviewData;
                        Log.d("test123", "run: hmm");
                    }
                    else{
                        activity.previewData = NetUtils.readUrl(uri2);
                    }

                    // Saving runs on the main thread, and only after all three data fields have
                    // been set.
                    Runnable r1 = new SaveWatchFaceRunnable(activity);
                    activity.mainHandler.post(r1);
                } catch (IOException e1) {
                    // A failed download is reported on the main thread.
                    activity.mainHandler.post(() -> Toast.makeText(activity, R.string.internet_not_working_properly, Toast.LENGTH_SHORT).show());
                }
            }
        });
        // The dialog closes before validation, so it is gone even when the checks below fail.
        activity.dialog.dismiss();
        Toast toast;

        // Without a picked image, nothing is downloaded.
        if (activity.pickedImageUri==null){
            toast = Toast.makeText(activity,activity.getResources().getString(R.string.choose_an_image),Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            if (NetUtils.isOnline(activity)) {
                Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT).show();
                // Runs on the main thread before the background thread starts.
                activity.convertPreviewToHex();

                tb.start();
            } else {
                toast = Toast.makeText(activity,activity.getResources().getString(R.string.internet_not_working_properly),Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
