// Stand-in for the BLE library's "already connecting or connected" task, posted by FastBle's connect path (an internal with no public name).
package com.clj.fastble.bluetooth;

import com.clj.fastble.callback.BleGattCallback;

public class AlreadyConnectedTask implements Runnable {
    private final b.e.a.a device;
    private final BleGattCallback callback;

    public AlreadyConnectedTask(MultipleBluetoothController controller, b.e.a.a device, BleGattCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAlreadyConnected(device);
    }
}
