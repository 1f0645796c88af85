package app.callbacks;

import android.view.View;

import asn.ark.miband6.activites.PrimaryScreen;

public final class DismissPrimaryDialogListener implements View.OnClickListener {

    public final PrimaryScreen screen;

    public DismissPrimaryDialogListener(PrimaryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Closes whatever dialog dialogue holds at click time, not at construction.
        screen.dialogue.dismiss();
    }
}
