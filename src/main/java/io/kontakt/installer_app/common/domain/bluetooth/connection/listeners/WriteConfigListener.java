package io.kontakt.installer_app.common.domain.bluetooth.connection.listeners;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.WriteListener;

/**
 * Operation dedicated listener for ApplyConfig.
 */
public interface WriteConfigListener {

    /**
     * Called when ApplyConfig command is executed with no errors.
     */
    void onWriteSuccess(WriteListener.WriteResponse response);

    /**
     * Called when ApplyConfig command is executed with error.
     *
     * @param cause useful information about encountered error
     */
    void onWriteFailure(ErrorCause cause);

    /**
     * Method called in case of GATT error.
     *
     * @param gattCode internal error code
     */
    void onGattError(int gattCode);

    /**
     * Called synchronously in execute, before the config write is posted. It therefore comes ahead
     * of the write's success or failure callback.
     */
    void onStarted();

}
