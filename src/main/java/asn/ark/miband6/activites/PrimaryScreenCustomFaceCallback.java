package asn.ark.miband6.activites;

import app.billing.PrimaryScreenCallback;

/**
 * MixedAdapter's listener: the custom tile opens CustomWatchFace from the screen held here.
 */
public class PrimaryScreenCustomFaceCallback implements PrimaryScreenCallback {
    public final PrimaryScreen screen;

    public PrimaryScreenCustomFaceCallback(PrimaryScreen screen) {
        this.screen = screen;
    }
}
