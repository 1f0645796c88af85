// Stand-in for the BLE library's "cannot connect now" task (Bluetooth off or too many links), posted by EasyBle's connect path (an internal with no public name).
package com.ficat.easyble.gatt;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.gatt.callback.BleConnectCallback;

public class ConnectUnavailableTask implements Runnable {
    private final BleConnectCallback callback;
    private final BleDevice device;

    public ConnectUnavailableTask(BleGattImpl controller, BleConnectCallback callback, BleDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onFailure(device, "Bluetooth is off or too many devices are connected");
    }
}
