// Stand-in for the BLE library's "already connecting or connected" task, posted by FastBle's connect path (an internal with no public name).
package com.clj.fastble.bluetooth;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;

public class AlreadyConnectedTask implements Runnable {
    private final BleDevice device;
    private final BleGattCallback callback;

    public AlreadyConnectedTask(MultipleBluetoothController controller, BleDevice device, BleGattCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAlreadyConnected(device);
    }
}
