package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Failure handler: shows the passed message, then sync_failed, and closes the download sheet.
 */
public class SyncFailedListenerThree implements com.ficat.easyble.gatt.callback.BleNotifyCallback {
    public final SingleWatchFaceActivity activity;

    public SyncFailedListenerThree(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorMessage, String string, com.ficat.easyble.BleDevice device) {
        Toast.makeText(activity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        // Passes the device with the two UUID strings to cancelNotify, then calls disconnect(device) on the same instance.
        com.ficat.easyble.BleManager.getInstance().cancelNotify(device, "00001530-0000-3512-2118-0009af100700",
                "00001531-0000-3512-2118-0009af100700");
        com.ficat.easyble.BleManager.getInstance().disconnect(device);
        activity.downloadSheet.dismiss();
        Toast.makeText(activity, R.string.sync_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Byte payloads are ignored.
     */
    @Override
    public void onCharacteristicChanged(byte[] bytes, com.ficat.easyble.BleDevice device) {

    }
}
