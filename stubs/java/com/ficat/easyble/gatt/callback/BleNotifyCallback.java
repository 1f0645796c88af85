// Stand-in for the BLE library's notify callback (EasyBle BleNotifyCallback).
package com.ficat.easyble.gatt.callback;

import com.ficat.easyble.BleDevice;

public interface BleNotifyCallback {
    /** Notify failed. */
    void onFailure(int code, String message, BleDevice device);

    /** The characteristic changed. */
    void onCharacteristicChanged(byte[] data, BleDevice device);
}
