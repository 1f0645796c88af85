// Stand-in for the BLE library's "connecting started" task, posted by EasyBle's connect path (an internal with no public name).
package com.ficat.easyble.gatt;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.gatt.callback.BleConnectCallback;

public class ConnectStartedTask implements Runnable {
    private final BleConnectCallback callback;
    private final BleDevice device;

    public ConnectStartedTask(BleGattImpl controller, BleConnectCallback callback, BleDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onStart(device);
    }
}
