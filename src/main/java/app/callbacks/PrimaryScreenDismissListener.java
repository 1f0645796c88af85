package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.PrimaryScreen;

/**
 * Dismisses whichever dialog dialogue holds at click time, so it must not be null then.
 */
public class PrimaryScreenDismissListener implements View.OnClickListener {

    public final PrimaryScreen primaryScreen;

    public PrimaryScreenDismissListener(PrimaryScreen primaryScreen) {
        this.primaryScreen = primaryScreen;
    }

    @Override
    public void onClick(View view) {
        primaryScreen.dialogue.dismiss();
    }

}
