/*
 * A task run on an open device connection that also accepts GATT error codes for it.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;

public interface Operation {

    void execute(KontaktDeviceConnection connection);

    void onGattError(int gattCode);
}
