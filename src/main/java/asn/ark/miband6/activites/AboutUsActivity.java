/*
 * Screen that shows the app name and the installed version, with a back button that leaves it.
 */
package asn.ark.miband6.activites;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import asn.ark.miband6.R;

/**
 * Shows the app's name and installed version, with a back button that leaves.
 */
public class AboutUsActivity extends AppCompatActivity {
    public TextView appNameText, versionText;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        appNameText = findViewById(R.id.aboutAppName);
        versionText = findViewById(R.id.aboutVersion);
        backButton = findViewById(R.id.backButtonAboutUs);

        // The name comes from the app_name string resource.
        appNameText.setText(getResources().getString(R.string.app_name));
        // The version comes from the installed package, so it follows the manifest's versionName.
        try {
            // Looks up the installed package's versionName and formats it into the "version"
            // string.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(getResources().getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is hidden instead of shown empty.
            versionText.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen the same way the system back key does.
                onBackPressed();
            }
        });
    }
}
