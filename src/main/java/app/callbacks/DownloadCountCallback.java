/*
 * Parse callback that reads a watch face's current download count. On success it stores the
 * "downloads" value on the activity as selectedId and starts a second background fetch of the same
 * objectId; on error it only shows the Parse message.
 */
package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public final class DownloadCountCallback implements GetCallback<ParseObject> {
    public final SingleWatchFaceActivity activity;
    public final ParseQuery query;
    public final SingleViewModel model;

    @Override
    public final void done(ParseObject watchFaceObject, ParseException exception) {

        if (exception == null) {
            // The field goes through toString and Integer.valueOf, so a stored 41 becomes 41; a
            // value that is not an integer string throws NumberFormatException.
            activity.selectedId = Integer.valueOf(watchFaceObject.get("downloads").toString());
            // Fetch the object again to store the incremented download count
            query.getInBackground(model.objectId, new SaveDownloadCountCallback(activity, exception));
        } else {
            // No second fetch starts on this path, so selectedId keeps whatever value it had
            // before.
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public DownloadCountCallback(SingleWatchFaceActivity activity, ParseQuery query, SingleViewModel model) {
        this.activity = activity;
        this.query = query;
        this.model = model;
    }

}
