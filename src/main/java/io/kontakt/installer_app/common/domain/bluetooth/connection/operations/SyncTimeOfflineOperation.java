/*
 * Writes a given time specification string to a device that has a real-time clock, without using a
 * cloud object, and reports the SDK write response. execute() stores the connection and checks the
 * device with DeviceUtilsWrapper.hasRtc; a device without RTC fails at once with a message naming
 * its model. Write success closes the connection before the listener hears of it. Failures and
 * GATT errors are logged and reported before the connection is closed.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.SyncTimeOfflineListener;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;

public class SyncTimeOfflineOperation implements Operation {

    private final SyncTimeOfflineListener listener;
    private final String timeSpec;
    /**
     * The tag comes from SyncTimeOperation's simple name, so both time-sync operations log under
     * the same tag.
     */
    private final static String logTag = SyncTimeOperation.class.getSimpleName();
    private final RemoteBluetoothDevice device;
    private KontaktDeviceConnection connection;

    public SyncTimeOfflineOperation(
        SyncTimeOfflineListener listener, String timeSpec, RemoteBluetoothDevice device
    ) {
        this.listener = listener;
        this.timeSpec = timeSpec;
        this.device = device;
    }

    private final WriteListener writeListener = new WriteListener() {
        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            Log.d(logTag, "onWriteSuccess()");
            connection.close();
            listener.onWriteSuccess(writeResponse);
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            handleFailure("Writing time failed: " + errorCause);
        }
    };

    private void handleFailure(String error) {

        // The new Exception only supplies a stack trace for the log; it is never thrown.
        Log.e(logTag, "Failed time sync: " + error, new Exception());
        listener.onError(error);

        // The null check covers a GATT error that arrives before execute() has stored the
        // connection.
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
            bluetoothLeDeviceConnection.syncTime(timeSpec, writeListener);
        } else {
            handleFailure(
                "Your device has model: " + device.getModel() + " which " +
                "does not qualify as having rtc feature"
            );
        }
    }
}
