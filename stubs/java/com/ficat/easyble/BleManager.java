// Stand-in for the BLE library's manager (EasyBle BleManager).
package com.ficat.easyble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.ficat.easyble.gatt.BleGatt;
import com.ficat.easyble.gatt.BleGattImpl;
import com.ficat.easyble.gatt.callback.BleConnectCallback;
import com.ficat.easyble.gatt.callback.BleNotifyCallback;
import com.ficat.easyble.gatt.callback.BleWriteCallback;
import com.ficat.easyble.scan.BleScanCallback;

import static com.ficat.easyble.BleDevice.of;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Error code for a missing gatt, service or characteristic, or a refused request. */
    private static final int OTHER = 102;
    private static final int SCAN_MS = 10000;

    public BluetoothAdapter bleAdapter;
    public ConnectOptions connectOptions;
    /** The connect controller, a BleGattImpl. */
    public BleGatt bleGatt;

    /** Config. */
    public static class ConnectOptions {
        /** Connect timeout, ms. */
        public int connectTimeout = 10000;
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Init: the adapter, the config and the connect controller. */
    public void init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bleAdapter = manager == null ? null : manager.getAdapter();
        connectOptions = new ConnectOptions();
        bleGatt = new BleGattImpl(context.getApplicationContext());
    }

    /** Scans for 10 s: each new device to scanCallback.onLeScan, then the list to scanCallback.onFinish, on the main thread. */
    public void startScan(BleScanCallback scanCallback) {
        new Scan(scanCallback).start();
    }

    /** Subscribes to the characteristic's notifications. */
    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BleGattImpl controller = controller();
        BluetoothGatt gatt = controller.gattMap.get(device.address);
        BluetoothGattCharacteristic ch = find(gatt, serviceUuid, characteristicUuid);
        BluetoothGattDescriptor ccc = ch == null ? null : ch.getDescriptor(CCC);
        if (ccc == null) {
            callback.onFailure(OTHER, "no gatt, service, characteristic or descriptor for " + characteristicUuid, device);
            return;
        }
        if (!gatt.setCharacteristicNotification(ch, true)) {
            callback.onFailure(OTHER, "notification refused", device);
            return;
        }
        String key = controller.key(gatt, ch);
        controller.notifies.put(key, callback);
        int status = gatt.writeDescriptor(ccc, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (status != BluetoothStatusCodes.SUCCESS) {
            controller.notifies.remove(key);
            callback.onFailure(status, "descriptor write refused, status " + status, device);
        }
    }

    /** Writes data to the characteristic in chunks of 20 bytes. */
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data,
                      BleWriteCallback callback) {
        BleGattImpl controller = controller();
        BluetoothGatt gatt = controller.gattMap.get(device.address);
        BluetoothGattCharacteristic ch = find(gatt, serviceUuid, characteristicUuid);
        if (ch == null) {
            callback.onFailure("no gatt, service or characteristic for " + characteristicUuid);
            return;
        }
        controller.write(device, gatt, ch, data, callback);
    }

    /** Stops the characteristic's notifications. */
    public void cancelNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        BleGattImpl controller = controller();
        BluetoothGatt gatt = controller.gattMap.get(device.address);
        BluetoothGattCharacteristic ch = find(gatt, serviceUuid, characteristicUuid);
        if (ch == null) {
            return;
        }
        controller.notifies.remove(controller.key(gatt, ch));
        gatt.setCharacteristicNotification(ch, false);
        BluetoothGattDescriptor ccc = ch.getDescriptor(CCC);
        if (ccc != null) {
            gatt.writeDescriptor(ccc, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
    }

    /** Disconnects and forgets the device (the connect callback is not told). */
    public void disconnect(BleDevice device) {
        BleGattImpl controller = controller();
        BluetoothGatt gatt = controller.gattMap.get(device.address);
        controller.drop(device);
        Map.Entry<BleDevice, BleConnectCallback> entry = controller.findMapEntry(controller.callbackMap, device.address);
        if (entry != null) {
            controller.callbackMap.remove(entry.getKey());
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private BleGattImpl controller() {
        return (BleGattImpl) bleGatt;
    }

    private static BluetoothGattCharacteristic find(BluetoothGatt gatt, String serviceUuid, String characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /** One scan: results are handled on the controller's main-thread handler. */
    private class Scan extends ScanCallback {
        private final BleScanCallback callback;
        private final List<BleDevice> found = new ArrayList<>();
        private BluetoothLeScanner scanner;
        private boolean done;

        Scan(BleScanCallback callback) {
            this.callback = callback;
        }

        void start() {
            scanner = bleAdapter == null || !bleAdapter.isEnabled() ? null : bleAdapter.getBluetoothLeScanner();
            if (scanner == null) {
                controller().handler.post(this::finish);
                return;
            }
            scanner.startScan(this);
            controller().handler.postDelayed(this::finish, SCAN_MS);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            controller().handler.post(() -> offer(device));
        }

        @Override
        public void onScanFailed(int errorCode) {
            controller().handler.post(this::finish);
        }

        private void offer(BluetoothDevice device) {
            if (done) {
                return;
            }
            for (BleDevice known : found) {
                if (known.address.equals(device.getAddress())) {
                    return;
                }
            }
            BleDevice bleDevice = of(device);
            found.add(bleDevice);
            callback.onLeScan(bleDevice);
        }

        private void finish() {
            if (done) {
                return;
            }
            done = true;
            if (scanner != null) {
                try {
                    scanner.stopScan(this);
                } catch (IllegalStateException ignored) {
                    // Bluetooth went off meanwhile; the scan is over anyway.
                }
            }
            callback.onFinish(found);
        }
    }
}
