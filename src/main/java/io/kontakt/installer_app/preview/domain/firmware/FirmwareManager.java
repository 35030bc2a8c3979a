/*
 * Declares tracking of the firmware currently selected, choosing an update for a device from a
 * list of firmwares, recording the device's new firmware version, and querying or cancelling an
 * update.
 */
package io.kontakt.installer_app.preview.domain.firmware;

import com.kontakt.sdk.android.common.model.Firmware;

import java.util.List;

public interface FirmwareManager {

    Firmware getCurrentFirmware();

    void setCurrentFirmware(Firmware firmware);

    Firmware findFirmwareToUpdate(String uniqueId, List<Firmware> availableFirmwares);

    void saveFirmwareSetting(String uniqueId, String firmwareVersion);

    void cancelUpdate();

    boolean isUpdating();
}
