/*
 * Reports a successful firmware update, carrying the firmware version string.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class FirmwareUpdateSuccessEvent extends KontaktEvent {

    private final String firmwareVersion;

    public FirmwareUpdateSuccessEvent(String firmwareVersion) {
        super(Type.FIRMWARE_UPDATE_SUCCESS);
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public Map<String, String> getParameters() {
        // Returns an immutable one-entry map; a null version is kept as a null value rather than
        // rejected.
        return Collections.singletonMap("firmware_version", firmwareVersion);
    }
}
