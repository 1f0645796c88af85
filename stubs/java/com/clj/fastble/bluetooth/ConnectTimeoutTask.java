// Stand-in for the BLE library's connect timeout task, posted by FastBle's connect path (an internal with no public name).
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;

public class ConnectTimeoutTask implements Runnable {
    private final MultipleBluetoothController controller;
    private final BleDevice device;
    private final BluetoothGatt gatt;
    private final BleGattCallback callback;

    public ConnectTimeoutTask(MultipleBluetoothController controller, BleDevice device, BluetoothGatt gatt, BleGattCallback callback) {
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
        callback.onConnectFail(device, "timeout");
    }
}
