/*
 * Tests direct sync of one face to a band simulated with Robolectric's Bluetooth shadows. scan
 * prepares an enabled adapter with one scan result, opens the face and taps direct sync. tap
 * selects the band, then has the shadow gatt offer the firmware service with control and data
 * characteristics. Each test then drives the connection through the shadow, with a connect, a
 * disconnect, a write status or a timeout. It checks the toasts, dialogs and views, and the
 * library controller's maps keyed by the band's address.
 */
package asn.ark.miband6.activites;

import static android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.SyncFailedListener;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.ficat.easyble.BleManager;
import com.ficat.easyble.gatt.BleGattImpl;

/** Direct sync of neon_tiger (wf6f000001) to a band played through Robolectric's Bluetooth shadows. */
public class DirectSyncTest extends ServerTest {
    /**
     * Used both as the shadow device's address and as the key into the controller's gattMap and
     * notifies.
     */
    static final String BAND = "C8:0F:10:AA:BB:01";

    /**
     * Set by scan so a test can later turn Bluetooth off or back on.
     */
    BluetoothAdapter adapter;

    /** Opens the face, taps direct sync and waits for the scan list to show the band. */
    SingleWatchFaceActivity scan() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice band = adapter.getRemoteDevice(BAND);
        shadowOf(band).setName("Mi Smart Band 6");
        // The single scan result the shadow scanner reports, so the list ends up with exactly one
        // row.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(band, null, -50, 0));
        SingleWatchFaceActivity a = open();
        // scanDialog is null until the sync sheet starts a scan, so it is checked first.
        waitFor("the band in the scan list", () -> a.scanDialog != null && a.scanDialog.isShowing()
                && list(a).getChildCount() == 1);
        return a;
    }

    /** Opens the face and taps direct sync: the sync sheet shows. */
    SingleWatchFaceActivity open() {
        ParseObject[] row = new ParseObject[1];
        ParseQuery.getQuery("watch_face6").getInBackground("wf6f000001", (o, e) -> row[0] = o);
        waitFor("the face", () -> row[0] != null);
        Intent intent = new Intent(context(), SingleWatchFaceActivity.class).putExtra("object", new SingleViewModel(row[0]));
        SingleWatchFaceActivity a = Robolectric.buildActivity(SingleWatchFaceActivity.class, intent).setup().get();
        click(a.getWindow().getDecorView(), R.id.singleDirectSyncButton);
        assertTrue(a.downloadSheet.isShowing());
        return a;
    }

    /** Taps the listed band; the band offers the firmware service, then the gatt is returned. */
    BluetoothGatt tap(SingleWatchFaceActivity a) {
        list(a).getChildAt(0).performClick();
        // The gatt the library opened for this address; the shadow needs its services added before
        // discovery runs.
        BluetoothGatt gatt = ((BleGattImpl) BleManager.getInstance().bleGatt).gattMap.get(BAND);
        BluetoothGattService svc = new BluetoothGattService(uuid(SingleWatchFaceActivity.FIRMWARE_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int props = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattCharacteristic control = new BluetoothGattCharacteristic(uuid(SingleWatchFaceActivity.FIRMWARE_CONTROL), props, PERMISSION_WRITE);
        // The standard Client Characteristic Configuration descriptor, which has to be present to
        // turn on notifications on the control characteristic.
        control.addDescriptor(new BluetoothGattDescriptor(uuid("00002902-0000-1000-8000-00805f9b34fb"), PERMISSION_WRITE));
        svc.addCharacteristic(control);
        // The data characteristic has the same write and notify properties as control but no
        // descriptor.
        svc.addCharacteristic(new BluetoothGattCharacteristic(uuid(SingleWatchFaceActivity.FIRMWARE_DATA), props, PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(svc);
        // Lets the shadow accept enabling notifications on control.
        shadowOf(gatt).allowCharacteristicNotification(control);
        // Runs the queued connection and discovery work.
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    static ViewGroup list(SingleWatchFaceActivity a) {
        return a.scanDialog.findViewById(R.id.scanRecycler);
    }

    static UUID uuid(String text) {
        return UUID.fromString(text);
    }

    @Test
    public void tapOnTheFoundBandSendsTheFaceAndShowsSynced() {
        SingleWatchFaceActivity a = scan();
        View row = list(a).getChildAt(0);
        // A row shows the device name and then the address.
        assertEquals("Mi Smart Band 6\n" + BAND + "\n", texts(row));
        byte[] face = a.firmwareData;
        // The face is 277 bytes and begins with a 21-byte ASCII header line.
        assertEquals(277, face.length);
        assertEquals("MB6WF:wf6_neon_tiger\n", new String(face, 0, 21, StandardCharsets.US_ASCII));

        BluetoothGatt gatt = tap(a);
        // Right after the tap, the scan list closes and the progress dialog and syncing views
        // show, even before any connection.
        assertFalse(a.scanDialog.isShowing());
        assertTrue(a.progressDialog.isShowing());
        assertEquals(View.GONE, a.selectDeviceView.getVisibility());
        assertEquals(View.VISIBLE, a.syncingView.getVisibility());
        assertEquals(View.VISIBLE, a.syncingStatusView.getVisibility());
        assertEquals(View.GONE, a.idleView.getVisibility());
        assertEquals("Syncing…", a.statusText.getText().toString());

        // The connection event starts the transfer; idling then runs every write.
        shadowOf(gatt).notifyConnection(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Synced", a.statusText.getText().toString());
        assertEquals("Synced", a.downloadTextView.getText().toString());
        assertFalse(a.progressDialog.isShowing());
        // The progress maximum is the face length, and the finished progress equals it.
        assertEquals(277, a.progressDialog.getProgress());
        assertEquals(277, a.progressDialog.getMax());
        // 13 chunks of 20 bytes, then the last 17.
        assertArrayEquals(Arrays.copyOfRange(face, 260, 277), shadowOf(gatt).getLatestWrittenBytes());
        // The sync progress view is hidden once the transfer ends, but the download sheet stays
        // open.
        assertEquals(View.GONE, a.syncProgressView.getVisibility());
        assertTrue(a.downloadSheet.isShowing());
        BleGattImpl controller = (BleGattImpl) BleManager.getInstance().bleGatt;
        // Notifications stay registered on control, keyed by address and UUID joined with "|".
        assertTrue(controller.notifies.get(BAND + "|" + SingleWatchFaceActivity.FIRMWARE_CONTROL) instanceof SyncFailedListener);
        // A successful sync shows no toast.
        assertNull(lastToast());
    }

    /** The failure toasts: the reason, then sync_failed; the sheet and the progress are closed. */
    static void assertFailed(SingleWatchFaceActivity a, String reason) {
        // showedToast finds the reason anywhere in this test's toasts; the latest toast must be
        // "Sync failed", so it came last.
        assertTrue(ShadowToast.showedToast(reason));
        assertEquals("Sync failed", lastToast());
        assertFalse(a.downloadSheet.isShowing());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void bluetoothOffNoAnswerOrALeavingBandFailsTheSync() {
        SingleWatchFaceActivity a = scan();
        // Turning Bluetooth off between scanning and tapping makes the connect fail at once.
        shadowOf(adapter).setEnabled(false);
        list(a).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFailed(a, "Bluetooth is off or too many devices are connected");
        // No gatt is kept for the band after that failure.
        assertNull(((BleGattImpl) BleManager.getInstance().bleGatt).gattMap.get(BAND));

        shadowOf(adapter).setEnabled(true);
        click(a.getWindow().getDecorView(), R.id.singleDirectSyncButton);
        waitFor("the band in the scan list", () -> a.scanDialog.isShowing()
                && list(a).getChildCount() == 1);
        BluetoothGatt gatt = tap(a);
        assertTrue(a.downloadSheet.isShowing() && a.progressDialog.isShowing());
        // Ten seconds pass with no connection event, long enough for the sync's timeout to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFailed(a, "timeout");
        // The timeout also closes the gatt.
        assertTrue(shadowOf(gatt).isClosed());

        click(a.getWindow().getDecorView(), R.id.singleDirectSyncButton);
        waitFor("the band in the scan list", () -> a.scanDialog.isShowing() && list(a).getChildCount() == 1);
        gatt = tap(a);
        shadowOf(gatt).notifyConnection(BAND);
        while (a.progressDialog.getProgress() == 0) shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(gatt).notifyDisconnection(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        assertFailed(a, "Disconnected");
    }

    @Test
    public void leavingTheEmptyScanListWithBluetoothOffClosesTheSheet() {
        // With Bluetooth off the scan finds nothing and the list stays empty.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SingleWatchFaceActivity a = open();
        waitFor("the scan list", () -> a.scanDialog != null && a.scanDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(a).getChildCount());
        // Backing out of the empty list closes both the list and the sync sheet.
        a.scanDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.scanDialog.isShowing());
        assertFalse(a.downloadSheet.isShowing());
    }

    @Test
    public void refusedWriteStopsNotificationsAndDropsTheLink() {
        SingleWatchFaceActivity a = scan();
        BluetoothGatt gatt = tap(a);
        // The shadow refuses each write with this status code.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        shadowOf(gatt).notifyConnection(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        // The reason includes the status number the write returned.
        assertFailed(a, "write refused, status " + BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        BleGattImpl controller = (BleGattImpl) BleManager.getInstance().bleGatt;
        // After the refusal, notifications, the gatt and its callback are all removed for the
        // band.
        assertTrue(controller.notifies.isEmpty());
        assertTrue(controller.gattMap.isEmpty() && controller.callbackMap.isEmpty());
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void invalidAddressIsRejectedAfterTheViewsSwitch() {
        SingleWatchFaceActivity a = scan();
        // Replaces the listed device's address with one the platform cannot parse.
        a.scannedDevices.get(0).address = "not-an-address";
        View row = list(a).getChildAt(0);
        // The click throws IllegalArgumentException out of performClick.
        assertThrows(IllegalArgumentException.class, row::performClick);
        // The views have already switched to syncing when the exception is thrown.
        assertEquals(View.VISIBLE, a.syncingView.getVisibility());
        // No connection callback was registered for the bad address.
        assertTrue(((BleGattImpl) BleManager.getInstance().bleGatt).callbackMap.isEmpty());
    }
}
