// Stand-in for the BLE library's connect timeout task, used under its letter name.
package b.e.a.d;

import android.bluetooth.BluetoothGatt;

public class h_2 implements Runnable {
    private final b_2 controller;
    private final b.e.a.a device;
    private final BluetoothGatt gatt;
    private final com.clj.fastble.callback.BleGattCallback callback;

    public h_2(b_2 controller, b.e.a.a device, BluetoothGatt gatt, com.clj.fastble.callback.BleGattCallback callback) {
        this.controller = controller;
        this.device = device;
        this.gatt = gatt;
        this.callback = callback;
    }

    @Override
    public void run() {
        controller.drop(device);
        controller.d.remove(device);
        gatt.disconnect();
        gatt.close();
        callback.onConnectFail(device, "timeout");
    }
}
