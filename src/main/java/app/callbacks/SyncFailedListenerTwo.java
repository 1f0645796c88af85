package app.callbacks;

import android.widget.Toast;

import asn.ark.miband6.R;
import asn.ark.miband6.activites.SingleWatchFaceActivity;

/**
 * Failure handler: shows both messages and closes the download sheet.
 */
public class SyncFailedListenerTwo implements com.clj.fastble.callback.BleNotifyCallback {
    public final SingleWatchFaceActivity activity;

    public SyncFailedListenerTwo(SingleWatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotifyFailure(int errorMessage, String string, com.clj.fastble.data.BleDevice device) {
        Toast.makeText(activity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
        // Passes the device with the two UUID strings to stopNotify, then calls disconnect(device) on the same instance.
        com.clj.fastble.BleManager.getInstance().stopNotify(device, "00001530-0000-3512-2118-0009af100700",
                "00001531-0000-3512-2118-0009af100700");
        com.clj.fastble.BleManager.getInstance().disconnect(device);
        activity.downloadSheet.dismiss();
        Toast.makeText(activity, R.string.sync_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Byte payloads are ignored.
     */
    @Override
    public void onCharacteristicChanged(byte[] bytes, com.clj.fastble.data.BleDevice device) {

    }
}
