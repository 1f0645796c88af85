// Stand-in for the BLE library's "cannot connect now" task (Bluetooth off or too many links), used under its letter name.
package b.e.a.d;

public class e implements Runnable {
    private final com.clj.fastble.callback.BleGattCallback callback;
    private final b.e.a.a device;

    public e(b_2 controller, com.clj.fastble.callback.BleGattCallback callback, b.e.a.a device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onConnectFail(device, "Bluetooth is off or too many devices are connected");
    }
}
