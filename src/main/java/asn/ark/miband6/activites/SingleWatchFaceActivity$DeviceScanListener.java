package asn.ark.miband6.activites;

import app.adapters.ScanAdapter;

/**
 * The scan list's listener: ScanClickListener reaches the watch-face screen through it.
 */
public class SingleWatchFaceActivity$DeviceScanListener implements ScanAdapter.ScanListener {
    public final SingleWatchFaceActivity this$0;

    public SingleWatchFaceActivity$DeviceScanListener(SingleWatchFaceActivity activity) {
        this.this$0 = activity;
    }
}
