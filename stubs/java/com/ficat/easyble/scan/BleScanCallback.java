// Stand-in for the BLE library's scan callback (EasyBle BleScanCallback).
package com.ficat.easyble.scan;

import java.util.List;

import com.ficat.easyble.BleDevice;

public interface BleScanCallback {
    /** A new device was found. */
    void onLeScan(BleDevice device);

    /** The scan ended. */
    void onFinish(List<BleDevice> devices);
}
