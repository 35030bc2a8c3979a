/*
 * Reports a finished offline time write with its SDK write response, or an error reason as text.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.listeners;

import com.kontakt.sdk.android.ble.connection.WriteListener;

public interface SyncTimeOfflineListener {

    void onWriteSuccess(WriteListener.WriteResponse writeResponse);

    void onError(String reason);
}
