// Stand-in for the BLE library's notify callback (FastBle BleNotifyCallback), used under its letter name.
package b.e.a.d.n;

public interface h_2 {
    /** Notify failed. */
    void a(int code, String message, b.e.a.a device);

    /** The characteristic changed. */
    void c(byte[] data, b.e.a.a device);
}
