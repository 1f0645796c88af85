// Stand-in for the BLE library's write callback (EasyBle BleWriteCallback).
package com.ficat.easyble.gatt.callback;

public interface BleWriteCallback {
    /** Bytes written so far of total; written == total when done. */
    void onWriteSuccess(int written, int total);

    /** The write failed. */
    void onFailure(String message);
}
