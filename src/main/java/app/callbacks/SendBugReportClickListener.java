/*
 * Click listener for the bug report dialog. If the reason field has non-blank text, it builds an
 * email intent whose subject depends on the "from" extra. The body holds the model id, the
 * animated file name, the SDK level, a fixed app version and the trimmed reason. It then opens an
 * app chooser and dismisses the dialog; a blank reason only shows a toast and leaves the dialog
 * open.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

public class SendBugReportClickListener implements View.OnClickListener{



    public final EditText reasonField;
    public final SingleWatchFaceActivity activity;

    public SendBugReportClickListener(SingleWatchFaceActivity activity, EditText reasonField) {
        this.activity=activity;
        this.reasonField=reasonField;

    }

    @Override
    public void onClick(View view) {
        // Trimming first means a reason made only of spaces counts as empty.
        if (reasonField.getText().toString().trim().length()>0) {
            String emailData = "support@mail.example";
            // Splitting on commas turns the list into the String array that EXTRA_EMAIL expects; a
            // single address gives an array of one element.
            String[] emails = emailData.split(",");
            String emailSubject;
            // The null check keeps equals from running on a missing extra, which falls through to
            // the general subject.
            if(activity.getIntent().getStringExtra("from")!=null && activity.getIntent().getStringExtra("from").equals("custom")){
                emailSubject="Problem in Custom Watch Face for MI BAND 6";
            }
            else{
                emailSubject="Bug Report for MI BAND 6";
            }
            String emailBody = "Model ID :- " + activity.watchFaceModel.objectId + "\n" +
                    " GIFNAME:- " + activity.watchFaceModel.getAnimatedFileName() + "\n" +
                    " ANDROID OS:- " + Build.VERSION.SDK_INT + "\n" +
                    " APP Version:" + "1.2.8" + " " + "\n" +
                    "Reason: " + reasonField.getText().toString().trim();

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // The "message/rfc822" type steers the chooser toward email clients.
            emailIntent.setType("message/rfc822");
            Toast.makeText(activity, R.string.mail_us, Toast.LENGTH_LONG).show();
            activity.startActivity(Intent.createChooser(emailIntent, "Choose an email client"));
            // The dialog closes only after the chooser has been started.
            activity.dialog.dismiss();
        } else
            Toast.makeText(activity, R.string.give_details_about_bug, Toast.LENGTH_LONG).show();
    }
}
