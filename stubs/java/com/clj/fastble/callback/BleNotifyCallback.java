// Stand-in for the BLE library's notify callback (FastBle BleNotifyCallback).
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface BleNotifyCallback {
    /** Notify failed. */
    void onNotifyFailure(int code, String message, BleDevice device);

    /** The characteristic changed. */
    void onCharacteristicChanged(byte[] data, BleDevice device);
}
