// Stand-in for the BLE library's "connecting started" task, used under its letter name.
package b.e.a.d;

public class g_2 implements Runnable {
    private final com.clj.fastble.callback.BleGattCallback callback;
    private final b.e.a.a device;

    public g_2(b_2 controller, com.clj.fastble.callback.BleGattCallback callback, b.e.a.a device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onStartConnect(device);
    }
}
