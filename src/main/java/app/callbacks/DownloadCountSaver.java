/*
 * Parse callback that writes a new download count back to the fetched object, reading selectedId
 * from the activity, which DownloadCountCallback fills in from the stored count.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class DownloadCountSaver implements GetCallback<ParseObject> {
    public final SingleWatchFaceActivity activity;
    public final ParseException error;

    @Override
    public final void done(ParseObject object, ParseException parseException) {
        if (parseException == null) {
            Log.d("yaep", "download: " + activity.selectedId);
            // The stored value is selectedId plus folderNameIndex, e.g. 41 + 1 gives 42;
            // saveInBackground gets no callback, so the outcome of the save is not observed here.
            object.put("downloads", activity.selectedId + activity.folderNameIndex);
            object.saveInBackground();
        } else {
            Toast.makeText(activity, parseException.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public DownloadCountSaver(SingleWatchFaceActivity activity, ParseException error) {
        this.activity = activity;
        this.error = error;
    }
}
