// Stand-in for the BLE library's connect controller (EasyBle BleGattImpl).
package com.ficat.easyble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.gatt.callback.BleConnectCallback;
import com.ficat.easyble.gatt.callback.BleNotifyCallback;
import com.ficat.easyble.gatt.callback.BleWriteCallback;

public class BleGattImpl extends BleGatt {
    public Context context;
    /** Connect timeout, ms. */
    public int connectTimeout = 10000;
    public Handler handler = new Handler(Looper.getMainLooper());
    /** Devices asked to connect, with their connect callbacks. */
    public Map<BleDevice, BleConnectCallback> callbackMap = new HashMap<>();
    /** Gatt by address. */
    public Map<String, BluetoothGatt> gattMap = new HashMap<>();
    /** The links now connected. */
    public List<BleDevice> connectedDevices = new ArrayList<>();
    /** Notify callbacks, by key(gatt, characteristic). */
    public final Map<String, BleNotifyCallback> notifies = new HashMap<>();
    private final Map<String, Write> writes = new HashMap<>();

    /** One callback for all links; every event is handled on the main thread. */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> connectionChanged(gatt, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> servicesDiscovered(gatt, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> descriptorWritten(gatt, descriptor.getCharacteristic(), status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            handler.post(() -> characteristicWritten(gatt, ch, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
            byte[] copy = value.clone();
            handler.post(() -> characteristicChanged(gatt, ch, copy));
        }
    };

    public BleGattImpl(Context context) {
        this.context = context;
    }

    /** Null check. */
    public void checkNotNull(Object value, Class<?> type) {
        if (value == null) {
            throw new NullPointerException(type.getName() + " is null");
        }
    }

    /** The entry whose device has this address, or null. */
    public Map.Entry<BleDevice, BleConnectCallback> findMapEntry(Map<BleDevice, BleConnectCallback> map, String address) {
        for (Map.Entry<BleDevice, BleConnectCallback> entry : map.entrySet()) {
            if (entry.getKey().address.equals(address)) {
                return entry;
            }
        }
        return null;
    }

    public String key(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
        return gatt.getDevice().getAddress() + "|" + ch.getUuid();
    }

    /** Forgets the link to this address: flags, connected list, gatt, timeout, notify and write state. */
    public void drop(BleDevice device) {
        Map.Entry<BleDevice, BleConnectCallback> entry = findMapEntry(callbackMap, device.address);
        if (entry != null) {
            entry.getKey().connected = false;
            entry.getKey().connecting = false;
        }
        device.connected = false;
        device.connecting = false;
        connectedDevices.removeIf(known -> known.address.equals(device.address));
        gattMap.remove(device.address);
        handler.removeCallbacksAndMessages(device.address);
        String prefix = device.address + "|";
        notifies.keySet().removeIf(k -> k.startsWith(prefix));
        writes.keySet().removeIf(k -> k.startsWith(prefix));
    }

    /** Writes data in chunks of 20 bytes, the next one after each successful write. */
    public void write(BleDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] data,
                      BleWriteCallback callback) {
        if (data.length == 0) {
            callback.onWriteSuccess(0, 0);
            return;
        }
        Write w = new Write(gatt, ch, data, callback);
        writes.put(key(gatt, ch), w);
        next(w);
    }

    private void next(Write w) {
        w.sending = Math.min(20, w.data.length - w.done);
        byte[] chunk = Arrays.copyOfRange(w.data, w.done, w.done + w.sending);
        int status = w.gatt.writeCharacteristic(w.ch, chunk, w.ch.getWriteType());
        if (status != BluetoothStatusCodes.SUCCESS) {
            writes.remove(key(w.gatt, w.ch));
            w.callback.onFailure("write refused, status " + status);
        }
    }

    /** The device this gatt is the current link of, or null. */
    private BleDevice linked(BluetoothGatt gatt) {
        String address = gatt.getDevice().getAddress();
        Map.Entry<BleDevice, BleConnectCallback> entry = findMapEntry(callbackMap, address);
        return entry == null || gattMap.get(address) != gatt ? null : entry.getKey();
    }

    private void connectionChanged(BluetoothGatt gatt, int newState) {
        BleDevice device = linked(gatt);
        if (device == null) {
            return;
        }
        BleConnectCallback callback = callbackMap.get(device);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            handler.removeCallbacksAndMessages(device.address);
            if (!gatt.discoverServices()) {
                failed(device, gatt, callback, "discover services failed");
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            drop(device);
            gatt.close();
            callback.onDisconnected(device);
        }
    }

    private void servicesDiscovered(BluetoothGatt gatt, int status) {
        BleDevice device = linked(gatt);
        if (device == null || device.connected) {
            return;
        }
        BleConnectCallback callback = callbackMap.get(device);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            failed(device, gatt, callback, "discover services failed, status " + status);
            return;
        }
        device.connected = true;
        device.connecting = false;
        connectedDevices.add(device);
        callback.onConnected(device, gatt);
    }

    private void failed(BleDevice device, BluetoothGatt gatt, BleConnectCallback callback, String reason) {
        drop(device);
        gatt.disconnect();
        gatt.close();
        callback.onFailure(device, reason);
    }

    private void descriptorWritten(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
        BleDevice device = linked(gatt);
        if (device == null || ch == null || status == BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        BleNotifyCallback callback = notifies.remove(key(gatt, ch));
        if (callback != null) {
            callback.onFailure(status, "descriptor write failed, status " + status, device);
        }
    }

    private void characteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
        BleDevice device = linked(gatt);
        BleNotifyCallback callback = notifies.get(key(gatt, ch));
        if (device != null && callback != null) {
            callback.onCharacteristicChanged(value, device);
        }
    }

    private void characteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
        String key = key(gatt, ch);
        Write w = writes.get(key);
        if (w == null || w.gatt != gatt) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            writes.remove(key);
            w.callback.onFailure("write failed, status " + status);
            return;
        }
        w.done += w.sending;
        if (w.done == w.data.length) {
            writes.remove(key);
        }
        w.callback.onWriteSuccess(w.done, w.data.length);
        if (w.done < w.data.length && writes.get(key) == w) {
            next(w);
        }
    }

    private static class Write {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic ch;
        final byte[] data;
        final BleWriteCallback callback;
        int done;
        int sending;

        Write(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] data, BleWriteCallback callback) {
            this.gatt = gatt;
            this.ch = ch;
            this.data = data;
            this.callback = callback;
        }
    }
}
