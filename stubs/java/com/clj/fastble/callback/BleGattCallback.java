// Stand-in for the BLE library's connect callback (FastBle BleGattCallback).
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

public abstract class BleGattCallback {
    /** Connecting started. */
    public abstract void onStartConnect(b.e.a.a device);

    /** Connecting failed. */
    public abstract void onConnectFail(b.e.a.a device, String reason);

    /** Connected, services discovered. */
    public abstract void onConnectSuccess(b.e.a.a device, BluetoothGatt gatt);

    /** Disconnected. */
    public abstract void onDisConnected(b.e.a.a device);

    /** Already connecting or connected. */
    public abstract void onAlreadyConnected(b.e.a.a device);
}
