// Stand-in for the BLE library's device (FastBle BleDevice).
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    /** Address. */
    public String mac;
    /** Name. */
    public String name;
    public BluetoothDevice device;
    /** Connected. */
    public boolean connected;
    /** Connecting. */
    public boolean connecting;

    private BleDevice(BluetoothDevice device) {
        this.device = device;
        mac = device.getAddress();
        name = device.getName();
    }

    /** For the manager's scan (the constructor is private; callers outside reach it by reflection). */
    public static BleDevice of(BluetoothDevice device) {
        return new BleDevice(device);
    }
}
