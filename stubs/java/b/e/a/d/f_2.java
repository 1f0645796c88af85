// Stand-in for the BLE library's "already connecting or connected" task, used under its letter name.
package b.e.a.d;

public class f_2 implements Runnable {
    private final b.e.a.a device;
    private final com.clj.fastble.callback.BleGattCallback callback;

    public f_2(b_2 controller, b.e.a.a device, com.clj.fastble.callback.BleGattCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAlreadyConnected(device);
    }
}
