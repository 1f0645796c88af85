/*
 * Parse get callback. On success it stores the object's "downloads" count in activity.selectedId
 * and fetches the model again by objectId, passing the result to a DownloadCountSaver. On failure
 * it only shows the error text.
 */
package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public final class FetchDownloadCountCallback implements GetCallback<ParseObject> {

    public final SingleWatchFaceActivity activity;
    public final ParseQuery query;
    public final SingleViewModel model;

    public FetchDownloadCountCallback(SingleWatchFaceActivity activity, ParseQuery query, SingleViewModel model) {
        this.activity=activity;
        this.query=query;
        this.model=model;
    }

    @Override
    public final void done(ParseObject object1, ParseException e) {
        if (e == null) {
            activity.selectedId = Integer.valueOf(object1.get("downloads").toString());
            // Runs only on success, so the e handed on here is always null.
            query.getInBackground(model.objectId,  new DownloadCountSaver(activity, e));
        }
        else{
            Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
