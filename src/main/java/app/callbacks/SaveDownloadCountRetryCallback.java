/*
 * On a successful fetch, "downloads" is set to activity.selectedId + activity.folderNameIndex and
 * saved in the background; for example, 10 plus 2 gives 12. A fetch error is shown as a short
 * toast.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class SaveDownloadCountRetryCallback implements GetCallback<ParseObject> {


    public final SingleWatchFaceActivity activity;
    public final ParseException error;

    public SaveDownloadCountRetryCallback(SingleWatchFaceActivity activity, ParseException e) {
        this.activity=activity;
        this.error=e;
    }

    @Override
    public final void done(ParseObject object1, ParseException e) {
        if (e == null) {
            Log.d("yaep", "download: "+ activity.selectedId);
            // The sum uses the selectedId read by the earlier fetch callback, not the value on
            // object1.
            object1.put("downloads",  activity.selectedId +  activity.folderNameIndex);
            object1.saveInBackground();
        }
        else{
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
