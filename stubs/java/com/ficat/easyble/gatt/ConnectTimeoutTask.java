// Stand-in for the BLE library's connect timeout task, posted by EasyBle's connect path (an internal with no public name).
package com.ficat.easyble.gatt;

import android.bluetooth.BluetoothGatt;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.gatt.callback.BleConnectCallback;

public class ConnectTimeoutTask implements Runnable {
    private final BleGattImpl controller;
    private final BleDevice device;
    private final BluetoothGatt gatt;
    private final BleConnectCallback callback;

    public ConnectTimeoutTask(BleGattImpl controller, BleDevice device, BluetoothGatt gatt, BleConnectCallback callback) {
        this.controller = controller;
        this.device = device;
        this.gatt = gatt;
        this.callback = callback;
    }

    @Override
    public void run() {
        controller.drop(device);
        controller.callbackMap.remove(device);
        gatt.disconnect();
        gatt.close();
        callback.onFailure(device, "timeout");
    }
}
