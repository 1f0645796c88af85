/*
 * Handles a tap on a scanned device: it switches the owning SingleWatchFaceActivity into its
 * syncing views, records the chosen device there and starts a GATT connection to it. The
 * connection is driven directly through BleManager's fields: a fresh BleDevice is made for the
 * address, then, under the BleGattImpl lock, Bluetooth state and the connection count are checked,
 * the activity's connectCallback is registered in callbackMap, the GATT link is opened and a
 * timeout is scheduled. Within this method the callback is never called directly; each outcome is
 * posted to the controller's handler. The activity's bleDevice is set before its address is read
 * for connecting.
 */
package app.adapters;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Message;
import android.view.View;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

import java.lang.reflect.Constructor;
import java.util.Map;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;
import com.ficat.easyble.gatt.AlreadyConnectedTask;
import com.ficat.easyble.gatt.BleGatt;
import com.ficat.easyble.gatt.BleGattImpl;
import com.ficat.easyble.gatt.ConnectGattFailedTask;
import com.ficat.easyble.gatt.ConnectStartedTask;
import com.ficat.easyble.gatt.ConnectTimeoutTask;
import com.ficat.easyble.gatt.ConnectUnavailableTask;
import com.ficat.easyble.gatt.callback.BleConnectCallback;

public class ScanClickListener implements View.OnClickListener {
    public final ScanAdapter adapter;
    public final int position;


    public ScanClickListener(ScanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ScanAdapter.ScanListener scanListener = adapter.listener;
        BleDevice selectedDevice = adapter.devices.get(position);
        // The listener must be a SingleWatchFaceActivity.DeviceScanListener, or this cast throws.
        SingleWatchFaceActivity.DeviceScanListener deviceListener = (SingleWatchFaceActivity.DeviceScanListener) scanListener;

        //switch the activity into the syncing state
        deviceListener.activity.selectDeviceView.setVisibility(View.GONE);
        deviceListener.activity.syncingView.setVisibility(View.VISIBLE);
        deviceListener.activity.syncProgressView.setVisibility(View.VISIBLE);
        // The scan dialog is closed before the progress dialog appears; setCancelable(false) then
        // keeps the back key from closing it while syncing.
        deviceListener.activity.scanDialog.dismiss();
        deviceListener.activity.progressDialog.show();
        deviceListener.activity.progressDialog.setCancelable(false);
        deviceListener.activity.bleDevice = selectedDevice;

        //connect to the selected device
        BleManager bleManager = BleManager.getInstance();
        SingleWatchFaceActivity activity = deviceListener.activity;
        String address = activity.bleDevice.address;
        BleConnectCallback connectCallback = activity.connectCallback;
        // connectOptions may be null; a default ConnectOptions is used below in that case.
        BleManager.ConnectOptions config = bleManager.connectOptions;
        // The platform check accepts only the upper-case, colon-separated six-byte form; anything
        // else throws IllegalArgumentException here.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IllegalArgumentException("Invalid address: " + address);
        }
        // getRemoteDevice builds a device object for the address without contacting the device.
        BluetoothDevice remoteDevice = bleManager.bleAdapter.getRemoteDevice(address);
        BleDevice knownDevice = null;
        BleDevice newDevice;
        try {
            // BleDevice's constructor is reached through reflection. If that fails,
            // newDevice stays null and no connection is attempted, though the views still show
            // syncing.
            Constructor<BleDevice> declaredConstructor = BleDevice.class.getDeclaredConstructor(BluetoothDevice.class);
            declaredConstructor.setAccessible(true);
            newDevice = declaredConstructor.newInstance(remoteDevice);
        } catch (Exception e) {
            newDevice = null;
        }
        if (newDevice != null) {
            BleManager.ConnectOptions connectConfig = config == null ? new BleManager.ConnectOptions() : config;
            BleGatt controller = bleManager.bleGatt;
            int timeout = connectConfig.connectTimeout;
            // Assumes the manager's bleGatt is a BleGattImpl, since its fields are used directly
            // below.
            BleGattImpl connectController = (BleGattImpl) controller;
            // Holding the controller's lock keeps the lookup, registration and connect start
            // together against other code locking the same object.
            synchronized (connectController) {
                connectController.checkNotNull(connectCallback, BleConnectCallback.class);
                connectController.checkNotNull(newDevice, BleDevice.class);
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // Continues only while Bluetooth is on and connectedDevices holds fewer than 7 entries.
                if (defaultAdapter != null && defaultAdapter.isEnabled()
                        && connectController.connectedDevices.size() < 7) {
                    // Looks up an existing registration by address rather than by the fresh
                    // newDevice object.
                    Map.Entry<BleDevice, BleConnectCallback> entry = connectController.findMapEntry(connectController.callbackMap, newDevice.address);
                    if (entry != null) {
                        knownDevice = entry.getKey();
                    }
                    // A known device that is neither connecting nor connected is replaced by
                    // newDevice in the branch below.
                    if (knownDevice != null && (knownDevice.connecting || knownDevice.connected)) {
                        //the device is already connecting or connected
                        connectController.handler.post(new AlreadyConnectedTask(connectController, knownDevice, connectCallback));
                    } else {
                        // Drops the older entry for this address, so callbackMap keeps one entry per
                        // address.
                        if (knownDevice != null && knownDevice != newDevice) {
                            connectController.callbackMap.remove(knownDevice);
                        }
                        connectController.callbackMap.put(newDevice, connectCallback);
                        // autoConnect is false, so the platform tries a direct connection now
                        // rather than waiting in the background; gattCallback receives the link
                        // events.
                        BluetoothGatt gatt = newDevice.device.connectGatt(connectController.context, false, connectController.gattCallback);
                        if (gatt != null) {
                            // connecting is the flag the check above reads on a registered device.
                            newDevice.connecting = true;
                            connectController.gattMap.put(newDevice.address, gatt);
                            // A zero or negative timeout keeps the previous connectTimeout. The value is in
                            // milliseconds because it feeds sendMessageDelayed.
                            if (timeout > 0) {
                                connectController.connectTimeout = timeout;
                            }
                            // The started callback is posted before the timeout is queued; with a
                            // connectTimeout of 10000, ConnectTimeoutTask runs about ten seconds
                            // later unless its message is removed from the handler first.
                            connectController.handler.post(new ConnectStartedTask(connectController, connectCallback, newDevice));
                            //schedule the connection timeout
                            Message message = Message.obtain(connectController.handler, new ConnectTimeoutTask(connectController, newDevice, gatt, connectCallback));
                            // The address in obj ties the delayed message to this device.
                            message.obj = newDevice.address;
                            connectController.handler.sendMessageDelayed(message, connectController.connectTimeout);
                        } else {
                            // Callbacks are posted to the handler and run outside this lock.
                            connectController.handler.post(new ConnectGattFailedTask(connectController, connectCallback, newDevice));
                        }
                    }
                } else {
                    //bluetooth is off or too many connections
                    connectController.handler.post(new ConnectUnavailableTask(connectController, connectCallback, newDevice));
                }
            }
        }

        // activity is the same object as deviceListener.activity, so these updates land on the one
        // screen.
        activity.statusText.setText(activity.getResources().getString(R.string.syncing));
        deviceListener.activity.idleView.setVisibility(View.GONE);
        deviceListener.activity.syncingStatusView.setVisibility(View.VISIBLE);
    }
}
