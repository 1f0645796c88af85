package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.PrimaryScreen;

/**
 * Behaves like PrimaryScreenDismissListener: it dismisses the dialog dialogue holds when
 * clicked.
 */
public class PrimaryScreenDismissClickListener implements View.OnClickListener {

    public final PrimaryScreen primaryScreen;

    public PrimaryScreenDismissClickListener(PrimaryScreen primaryScreen) {
        this.primaryScreen = primaryScreen;
    }

    @Override
    public void onClick(View view) {
        primaryScreen.dialogue.dismiss();
    }
}
