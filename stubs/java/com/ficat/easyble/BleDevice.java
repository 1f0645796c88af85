// Stand-in for the BLE library's device (EasyBle BleDevice).
package com.ficat.easyble;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    /** Address. */
    public String address;
    /** Name. */
    public String name;
    public BluetoothDevice device;
    /** Connected. */
    public boolean connected;
    /** Connecting. */
    public boolean connecting;

    private BleDevice(BluetoothDevice device) {
        this.device = device;
        address = device.getAddress();
        name = device.getName();
    }

    /** For the manager's scan (the constructor is private; callers outside reach it by reflection). */
    public static BleDevice of(BluetoothDevice device) {
        return new BleDevice(device);
    }
}
