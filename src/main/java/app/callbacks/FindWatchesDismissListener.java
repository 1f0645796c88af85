/*
 * Closes FindWatchesActivity's dialog on click, so the activity's dialog field must be set before
 * any click reaches this listener.
 */
package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.FindWatchesActivity;

public class FindWatchesDismissListener implements View.OnClickListener {

    public final FindWatchesActivity activity;

    public FindWatchesDismissListener(FindWatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }

}
