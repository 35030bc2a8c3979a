/*
 * Syncs a device's clock from a time specification string, then reads its development firmware
 * version, and hands both to the listener as one SyncInternalStateOutput. execute() makes a fresh
 * builder, stores the connection and posts the time write to the main thread. On write success the
 * response is stored and the version read starts; on read success the connection closes and the
 * built output is delivered. A failure at either step, or a GATT error, closes the connection and
 * reports a text reason through onError.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import android.os.Handler;
import android.os.Looper;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.ReadListener;
import com.kontakt.sdk.android.ble.connection.WriteListener;

import io.kontakt.installer_app.common.domain.bluetooth.connection.contract.OperationListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.contract.sync_internal_state.SyncInternalStateOutput;

public class SyncInternalStateOperation implements Operation {

    private final OperationListener<SyncInternalStateOutput> listener;
    private final String timeSpec;
    /**
     * Recreated on each execute(), so results of an earlier run do not carry over.
     */
    private SyncInternalStateOutput.Builder outputBuilder;
    private KontaktDeviceConnection connection;

    public SyncInternalStateOperation(OperationListener<SyncInternalStateOutput> listener, String timeSpec) {
        this.listener = listener;
        this.timeSpec = timeSpec;
    }

    private void syncTime(KontaktDeviceConnection bluetoothLeDeviceConnection) {
        bluetoothLeDeviceConnection.syncTime(timeSpec, writeListener);
    }

    /**
     * Chains the second step: the version read is issued only after the time write succeeds.
     */
    private final WriteListener writeListener = new WriteListener() {
        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            outputBuilder.setWriteResponse(writeResponse);
            connection.readDevelopmentVersion(readListener);
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            handleFailure("Error syncing time: " + errorCause);
        }
    };

    private final ReadListener<String> readListener = new ReadListener<String>() {


        @Override
        public void onReadSuccess(String firmwareVersion) {
            outputBuilder.setFirmwareVersion(firmwareVersion);

            connection.close();
            listener.onSuccess(outputBuilder.build());
        }

        @Override
        public void onReadFailure(ErrorCause errorCause) {
            handleFailure("Error while reading firmware version to synchronize: " + errorCause);
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    private void handleFailure(String error) {
        if (connection != null) {
            connection.close();
        }

        listener.onError(error);
    }

    @Override
    public void onGattError(int gattCode) {
        handleFailure("Error while reading state to synchronize: " + gattCode);
    }

    @Override
    public void execute(KontaktDeviceConnection bluetoothLeDeviceConnection) {
        outputBuilder = new SyncInternalStateOutput.Builder();
        connection = bluetoothLeDeviceConnection;

        // Runs the time write on the main looper, so execute() returns before the write is issued.
        handler.post(() -> syncTime(bluetoothLeDeviceConnection));
    }
}
