/*
 * Click handler that only dismisses the activity's current dialog, so activity.dialog must be set
 * by the time the click arrives.
 */
package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final SingleWatchFaceActivity activity;

    public DismissDialogClickListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
