// Stand-in for the BLE library's scan callback (FastBle BleScanCallback).
package com.clj.fastble.callback;

import java.util.List;

public interface BleScanCallback {
    /** A new device was found. */
    void onScanning(b.e.a.a device);

    /** The scan ended. */
    void onScanFinished(List<b.e.a.a> devices);
}
