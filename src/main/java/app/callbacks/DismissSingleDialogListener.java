/*
 * Click listener that dismisses the dialog held in the activity's dialog field at the moment of
 * the click.
 */
package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class DismissSingleDialogListener implements View.OnClickListener{

    public final SingleWatchFaceActivity activity;

    public DismissSingleDialogListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
