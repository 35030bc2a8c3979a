/*
 * Starts a firmware update over the device connection, either from a Firmware description or from
 * a raw image in bytes. Both constructors fill every argument that the SDK's updateFirmware takes.
 * The Firmware path leaves the image null, while the image path supplies an empty built Firmware.
 * execute() passes these on unchanged with the cloud client, listener and force flag, so all
 * progress and results reach the caller through the FirmwareUpdateListener.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.operations;

import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.exception.KontaktDfuException;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.model.Firmware;

public class UpdateFirmwareOperation implements Operation {

    private final KontaktCloud cloud;
    private final FirmwareUpdateListener updateListener;
    private final Firmware firmware;
    private final byte[] firmwareImage;
    private final boolean forceUpdate;

    public UpdateFirmwareOperation(
            Firmware firmware,
            KontaktCloud cloud,
            FirmwareUpdateListener updateListener,
            boolean forceUpdate
    ) {
        this.firmware = firmware;
        this.firmwareImage = null;
        this.cloud = cloud;
        this.updateListener = updateListener;
        this.forceUpdate = forceUpdate;
    }

    public UpdateFirmwareOperation(
            byte[] firmwareImage,
            KontaktCloud cloud,
            FirmwareUpdateListener updateListener,
            boolean forceUpdate
    ) {
        this.firmware = Firmware.builder().build();
        this.firmwareImage = firmwareImage;
        this.cloud = cloud;
        this.updateListener = updateListener;
        this.forceUpdate = forceUpdate;
    }

    /**
     * A GATT error becomes a KontaktDfuException with the code in its message. Unlike the other
     * operations, no connection is held here, so nothing is closed.
     */
    @Override
    public void onGattError(int gattCode) {
        updateListener.onError(
                new KontaktDfuException(
                        "Gatt error code: " + gattCode,
                        true
                )
        );
    }

    @Override
    public void execute(KontaktDeviceConnection connection) {
        connection.updateFirmware(
                firmware,
                firmwareImage,
                cloud,
                updateListener,
                forceUpdate
        );
    }
}
