/*
 * Click listener that opens the developer page in the Play Store app and shows a toast when the
 * app cannot be found.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.PrimaryScreen;

public class OpenPlayStoreClickListener implements View.OnClickListener{

    public final PrimaryScreen screen;

    public OpenPlayStoreClickListener(PrimaryScreen screen) {
        this.screen=screen;
    }

    @Override
    public void onClick(View view) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            // Limiting the intent to this package means startActivity throws
            // ActivityNotFoundException when that app is absent, which the catch below turns into
            // a toast.
            intent.setPackage("com.android.vending");
            screen.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(screen, screen.getResources().getString(R.string.unable_to_find_Google_play), Toast.LENGTH_LONG).show();
        }

    }
}
