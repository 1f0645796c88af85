// Stand-in for the BLE library's "cannot connect now" task (Bluetooth off or too many links), posted by FastBle's connect path (an internal with no public name).
package com.clj.fastble.bluetooth;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;

public class ConnectUnavailableTask implements Runnable {
    private final BleGattCallback callback;
    private final BleDevice device;

    public ConnectUnavailableTask(MultipleBluetoothController controller, BleGattCallback callback, BleDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.onConnectFail(device, "Bluetooth is off or too many devices are connected");
    }
}
