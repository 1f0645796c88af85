/*
 * Click listener that opens the CustomWatchFace activity from PrimaryScreen with an explicit
 * intent carrying no extras.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import asn.ark.miband6.activites.CustomWatchFace;
import asn.ark.miband6.activites.PrimaryScreen;

public class OpenCustomWatchFaceClickListener implements View.OnClickListener{
    public final PrimaryScreen screen;

    public OpenCustomWatchFaceClickListener(PrimaryScreen screen){
        this.screen=screen;
    }

    @Override
    public void onClick(View view) {
        screen.startActivity(new Intent(screen, CustomWatchFace.class));
    }
}
