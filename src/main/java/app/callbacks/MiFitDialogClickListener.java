/*
 * Click handler that closes the current dialog and then opens the problem dialog from
 * custom_dialog_box in its "MI FIT" variant, so the two never stack.
 */
package app.callbacks;

import android.view.View;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class MiFitDialogClickListener implements View.OnClickListener {

    public final SingleWatchFaceActivity activity;

    public MiFitDialogClickListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.showProblemDialog(R.layout.custom_dialog_box, "MI FIT");
    }
}
