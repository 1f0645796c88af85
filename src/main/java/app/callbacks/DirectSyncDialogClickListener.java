/*
 * Click handler that closes the activity's open dialog and then opens the problem dialog from
 * custom_dialog_box in its "directSync" variant.
 */
package app.callbacks;

import android.view.View;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class DirectSyncDialogClickListener implements View.OnClickListener {

    public final SingleWatchFaceActivity activity;

    public DirectSyncDialogClickListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the old dialog from staying on screen under the new one.
        activity.dialog.dismiss();
        activity.showProblemDialog(R.layout.custom_dialog_box, "directSync");
    }
}
