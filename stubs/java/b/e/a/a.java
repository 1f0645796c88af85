// Stand-in for the BLE library's device (FastBle BleDevice), used under its letter name.
package b.e.a;

import android.bluetooth.BluetoothDevice;

public class a {
    /** Address. */
    public String p;
    /** Name. */
    public String q;
    public BluetoothDevice r;
    /** Connected. */
    public boolean n;
    /** Connecting. */
    public boolean o;

    private a(BluetoothDevice device) {
        r = device;
        p = device.getAddress();
        q = device.getName();
    }

    /** For the manager's scan (the constructor is private; callers outside reach it by reflection). */
    static a of(BluetoothDevice device) {
        return new a(device);
    }
}
