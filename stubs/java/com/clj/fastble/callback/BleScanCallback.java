// Stand-in for the BLE library's scan callback (FastBle BleScanCallback).
package com.clj.fastble.callback;

import java.util.List;

import com.clj.fastble.data.BleDevice;

public interface BleScanCallback {
    /** A new device was found. */
    void onScanning(BleDevice device);

    /** The scan ended. */
    void onScanFinished(List<BleDevice> devices);
}
