/*
 * Parse get callback. On success it reads the object's "downloads" value into activity.selectedId,
 * then fetches the same model again through query with a SaveDownloadCountRetryCallback. On
 * failure the error message is toasted and no second fetch is made.
 */
package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.activites.SingleWatchFaceActivity;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public final class FetchDownloadCountAndSaveCallback implements GetCallback<ParseObject> {

    public final SingleWatchFaceActivity activity;
    public final ParseQuery query;
    public final SingleViewModel model;

    public FetchDownloadCountAndSaveCallback(SingleWatchFaceActivity singleWatchFaceActivity, ParseQuery limitedSelectedQuery, SingleViewModel currentModel) {
        activity=singleWatchFaceActivity;
        query=limitedSelectedQuery;
        model=currentModel;
    }

    @Override
    public final void done(ParseObject object1, ParseException e) {
        if (e == null) {
            // The value's text is parsed with Integer.valueOf, so it must read as an integer.
            activity.selectedId = Integer.valueOf(object1.get("downloads").toString());
            // e is always null on this path, so the next callback receives a null error.
            query.getInBackground(model.objectId,  new SaveDownloadCountRetryCallback(activity, e));
        }
        else{
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
