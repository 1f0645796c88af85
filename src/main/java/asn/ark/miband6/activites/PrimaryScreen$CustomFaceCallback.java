package asn.ark.miband6.activites;

import app.billing.PrimaryScreenCallback;

/**
 * MixedAdapter's listener: the custom tile opens CustomWatchFace from the screen held here.
 */
public class PrimaryScreen$CustomFaceCallback implements PrimaryScreenCallback {
    public final PrimaryScreen this$0;

    public PrimaryScreen$CustomFaceCallback(PrimaryScreen screen) {
        this.this$0 = screen;
    }
}
