/*
 * Lets the user type feedback and send it by email. The back button closes the screen. The mail
 * button puts the typed text, a fixed recipient and a fixed subject into an ACTION_SEND intent and
 * opens a chooser so the user can pick an email app.
 */
package asn.ark.miband6.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import asn.ark.miband6.R;

public class ContactActivity extends AppCompatActivity {
    public Button mailButton;
    public EditText mailContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ImageButton backButton = findViewById(R.id.returnBtn);
        mailButton = findViewById(R.id.mail_me);
        mailContent = findViewById(R.id.mail_me_content);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For a plain activity onBackPressed already finishes it; the extra
                        // finish() closes the screen even if back handling is changed.
                        onBackPressed();
                        finish();
                    }
                });

        mailButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String to = "contact@app-support.example";
                        // Splitting on commas turns the recipient string into the String[] that
                        // EXTRA_EMAIL expects; a single address gives a one-element array.
                        String[] TO = to.split(",");
                        String subject = "Feedback for MI BAND 6 Watch Faces";
                        String content = mailContent.getText().toString();
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
                        // The message/rfc822 type limits the chooser to apps that handle email
                        // messages.
                        emailIntent.setType("message/rfc822");
                        // createChooser shows the picker every time instead of going straight to a
                        // default app.
                        startActivity(Intent.createChooser(emailIntent, "Choose an email client"));
                    }
                });
    }
}
