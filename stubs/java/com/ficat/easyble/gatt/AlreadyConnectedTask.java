// Stand-in for the BLE library's "already connecting or connected" task, posted by EasyBle's connect path (an internal with no public name).
package com.ficat.easyble.gatt;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.gatt.callback.BleConnectCallback;

public class AlreadyConnectedTask implements Runnable {
    private final BleDevice device;
    private final BleConnectCallback callback;

    public AlreadyConnectedTask(BleGattImpl controller, BleDevice device, BleConnectCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAlreadyConnected(device);
    }
}
