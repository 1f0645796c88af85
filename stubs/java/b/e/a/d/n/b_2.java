// Stand-in for the BLE library's connect callback (FastBle BleGattCallback), used under its letter name.
package b.e.a.d.n;

import android.bluetooth.BluetoothGatt;

public abstract class b_2 {
    /** Connecting started. */
    public abstract void a(b.e.a.a device);

    /** Connecting failed. */
    public abstract void b(b.e.a.a device, String reason);

    /** Connected, services discovered. */
    public abstract void c(b.e.a.a device, BluetoothGatt gatt);

    /** Disconnected. */
    public abstract void d(b.e.a.a device);

    /** Already connecting or connected. */
    public abstract void e(b.e.a.a device);
}
