/*
 * Applies a Config to a device by sending its secure request as a secure config write, and reports
 * start, success, failure or GATT error to a WriteConfigListener. execute() stores the connection,
 * calls onStarted at once and then posts the write to the main looper, so onStarted always comes
 * before the write.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import android.os.Handler;
import android.os.Looper;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;

public class WriteConfigOperation implements Operation {

    private final Config config;
    private final WriteConfigListener listener;
    private KontaktDeviceConnection connection;

    public WriteConfigOperation(Config config, WriteConfigListener listener) {
        this.config = config;
        this.listener = listener;
    }

    private void applyConfig(KontaktDeviceConnection bluetoothLeDeviceConnection) {
        bluetoothLeDeviceConnection.applySecureConfig(config.getSecureRequest(), writeListener);
    }

    private final WriteListener writeListener = new WriteListener() {
        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            handleSuccess(writeResponse);
        }

        // The failure path notifies the listener before closing the connection, while
        // handleSuccess closes it first.
        @Override
        public void onWriteFailure(ErrorCause cause) {
            listener.onWriteFailure(cause);
            connection.close();
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    private void handleSuccess(WriteListener.WriteResponse response) {
        connection.close();
        listener.onWriteSuccess(response);
    }

    @Override
    public void onGattError(int gattCode) {
        listener.onGattError(gattCode);

        // The null check covers a GATT error that arrives before execute() has stored the
        // connection. The write listener paths do not need this check, because the write starts
        // only after the connection is set.
        if (connection != null) {
            connection.close();
        }
    }

    @Override
    public void execute(KontaktDeviceConnection bluetoothLeDeviceConnection) {
        connection = bluetoothLeDeviceConnection;
        listener.onStarted();

        handler.post(() -> applyConfig(bluetoothLeDeviceConnection));
    }
}
