// Stand-in for the BLE library's write callback (FastBle BleWriteCallback).
package com.clj.fastble.callback;

public interface BleWriteCallback {
    /** Bytes written so far of total; written == total when done. */
    void onWriteSuccess(int written, int total);

    /** The write failed. */
    void onWriteFailure(String message);
}
