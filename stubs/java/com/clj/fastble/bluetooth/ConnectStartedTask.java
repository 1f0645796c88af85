// Stand-in for the BLE library's "connecting started" task, posted by FastBle's connect path (an internal with no public name).
package com.clj.fastble.bluetooth;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;

public class ConnectStartedTask implements Runnable {
    private final BleGattCallback callback;
    private final BleDevice device;

    public ConnectStartedTask(MultipleBluetoothController controller, BleGattCallback callback, BleDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onStartConnect(device);
    }
}
