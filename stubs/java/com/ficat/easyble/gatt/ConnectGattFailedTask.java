// Stand-in for the BLE library's "connectGatt gave no gatt" task, posted by EasyBle's connect path (an internal with no public name).
package com.ficat.easyble.gatt;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.gatt.callback.BleConnectCallback;

public class ConnectGattFailedTask implements Runnable {
    private final BleConnectCallback callback;
    private final BleDevice device;

    public ConnectGattFailedTask(BleGattImpl controller, BleConnectCallback callback, BleDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onFailure(device, "connect failed");
    }
}
