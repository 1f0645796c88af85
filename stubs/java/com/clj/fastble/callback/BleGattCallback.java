// Stand-in for the BLE library's connect callback (FastBle BleGattCallback).
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;

public abstract class BleGattCallback {
    /** Connecting started. */
    public abstract void onStartConnect(BleDevice device);

    /** Connecting failed. */
    public abstract void onConnectFail(BleDevice device, String reason);

    /** Connected, services discovered. */
    public abstract void onConnectSuccess(BleDevice device, BluetoothGatt gatt);

    /** Disconnected. */
    public abstract void onDisConnected(BleDevice device);

    /** Already connecting or connected. */
    public abstract void onAlreadyConnected(BleDevice device);
}
