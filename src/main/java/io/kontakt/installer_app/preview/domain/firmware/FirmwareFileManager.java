/*
 * Declares storage of firmware binaries keyed by the firmware's UUID: presence check, single and
 * bulk deletion, saving and reading raw bytes.
 */
package io.kontakt.installer_app.preview.domain.firmware;

import com.kontakt.sdk.android.common.model.Firmware;

import java.io.IOException;
import java.util.UUID;

public interface FirmwareFileManager {

    boolean containsFile(UUID id);

    void deleteFile(UUID id);

    void deleteAllFiles();

    void saveFirmware(Firmware firmware, byte[] firmwareData) throws IOException;

    byte[] readFirmware(UUID firmwareId);

}
