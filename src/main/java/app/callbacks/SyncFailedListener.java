/*
 * BLE notify callback used while syncing to the band. On failure it shows the library's message,
 * cancels notifications on the firmware control characteristic, disconnects the device, closes
 * downloadSheet and shows sync_failed. Incoming notification data is ignored.
 */
package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;
import com.ficat.easyble.gatt.callback.BleNotifyCallback;

public class SyncFailedListener implements BleNotifyCallback {
    public final SingleWatchFaceActivity activity;

    public SyncFailedListener(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorMessage, String string, BleDevice device) {
        // The library's own failure text is shown with the application context, while the closing
        // sync_failed toast uses the activity.
        Toast.makeText(activity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        // Passes the device with the firmware service and control point to cancelNotify, then calls disconnect(device) on the same instance.
        BleManager.getInstance().cancelNotify(device, SingleWatchFaceActivity.FIRMWARE_SERVICE,
                SingleWatchFaceActivity.FIRMWARE_CONTROL);
        BleManager.getInstance().disconnect(device);
        // Closing the sheet after the disconnect stops it from showing a sync that has already
        // ended.
        activity.downloadSheet.dismiss();
        Toast.makeText(activity, R.string.sync_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty, so bytes notified on the characteristic are not processed by this listener.
     */
    @Override
    public void onCharacteristicChanged(byte[] bytes, BleDevice device) {

    }
}
