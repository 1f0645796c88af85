// Stand-in for the BLE library's connect callback (EasyBle BleConnectCallback).
package com.ficat.easyble.gatt.callback;

import android.bluetooth.BluetoothGatt;

import com.ficat.easyble.BleDevice;

public abstract class BleConnectCallback {
    /** Connecting started. */
    public abstract void onStart(BleDevice device);

    /** Connecting failed. */
    public abstract void onFailure(BleDevice device, String reason);

    /** Connected, services discovered. */
    public abstract void onConnected(BleDevice device, BluetoothGatt gatt);

    /** Disconnected. */
    public abstract void onDisconnected(BleDevice device);

    /** Already connecting or connected. */
    public abstract void onAlreadyConnected(BleDevice device);
}
