// Stand-in for the BLE library's notify callback (FastBle BleNotifyCallback).
package com.clj.fastble.callback;

public interface BleNotifyCallback {
    /** Notify failed. */
    void onNotifyFailure(int code, String message, b.e.a.a device);

    /** The characteristic changed. */
    void onCharacteristicChanged(byte[] data, b.e.a.a device);
}
