/*
 * Applies a secure config, given as a key string, to a connected device and relays the outcome to
 * the caller's write listener. execute() stores the connection and starts the write. The inner
 * listener closes the connection before forwarding success. Write failures and GATT errors go
 * through handleFailure, which also closes the connection first.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.WriteListener;

public class ReadAllOperation implements Operation {

    private final String secureKey;
    private final WriteListener listener;
    private KontaktDeviceConnection connection;

    public ReadAllOperation(String secureKey, WriteListener listener) {
        this.secureKey = secureKey;
        this.listener = listener;
    }

    /**
     * Wraps the caller's listener so the connection is closed before each callback; on success the
     * connection is set, because execute() assigns it before starting the write.
     */
    private final WriteListener writeListener = new WriteListener() {

        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            connection.close();
            listener.onWriteSuccess(writeResponse);
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            handleFailure(errorCause);
        }
    };

    /**
     * The null check covers a GATT error that arrives before execute() has stored a connection.
     */
    private void handleFailure(ErrorCause cause) {
        if (connection != null) {
            connection.close();
        }
        listener.onWriteFailure(cause);
    }

    @Override
    public void onGattError(int gattCode) {
        // Like write failures, this closes the connection. Every GATT code is reported as
        // GATT_FAILURE.
        handleFailure(ErrorCause.GATT_FAILURE);
    }

    @Override
    public void execute(KontaktDeviceConnection bluetoothLeDeviceConnection) {
        this.connection = bluetoothLeDeviceConnection;
        bluetoothLeDeviceConnection.applySecureConfig(secureKey, writeListener);
    }
}
