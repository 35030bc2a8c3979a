/*
 * Syncs a device's real-time clock by passing the KontaktCloud client to the SDK's syncTime, and
 * reports plain success or a text error. execute() stores the connection, then starts the sync
 * only if DeviceUtilsWrapper.hasRtc accepts the device; otherwise it fails at once with the device
 * model in the message. On write success the connection is closed and then the listener is
 * notified. Write failures and GATT errors are logged with a stack trace and reported, and only
 * then is the connection closed.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.SyncTimeListener;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;

public class SyncTimeOperation implements Operation {

    private final SyncTimeListener listener;
    private final KontaktCloud cloud;
    private final static String logTag = "SyncTimeOperation";
    private final RemoteBluetoothDevice device;
    private KontaktDeviceConnection connection;

    public SyncTimeOperation(
        SyncTimeListener listener, KontaktCloud cloud, RemoteBluetoothDevice device
    ) {
        this.listener = listener;
        this.cloud = cloud;
        this.device = device;
    }

    private final WriteListener writeListener = new WriteListener() {
        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            Log.d(logTag, "onWriteSuccess()");
            connection.close();
            listener.onSuccess();
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            handleFailure("Writing time failed: " + errorCause);
        }
    };

    private void handleFailure(String error) {

        Log.e(logTag, "Failed time sync: " + error, new Exception());
        // The listener is told before the connection is closed, the reverse of the order on the
        // success path.
        listener.onError(error);

        // The connection is still null if a GATT error comes before execute().
        if (connection != null) {
            connection.close();
        }
    }

    @Override
    public void onGattError(int gattCode) {
        handleFailure("Error syncing time: " + gattCode);
    }

    @Override
    public void execute(KontaktDeviceConnection bluetoothLeDeviceConnection) {

        Log.d(logTag, "execute()");

        connection = bluetoothLeDeviceConnection;


        if (DeviceUtilsWrapper.hasRtc(device)) {

            Log.d(logTag, "has rtc, syncing");
            bluetoothLeDeviceConnection.syncTime(cloud, writeListener);
        } else {
            // The connection is already stored at this point, so handleFailure also closes it for
            // a device without RTC.
            handleFailure(
                "Your device has model: " + device.getModel() + " which " +
                "does not qualify as having rtc feature"
            );
        }
    }
}
