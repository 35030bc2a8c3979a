/*
 * Reports that a device was selected, with its firmware version as the only parameter.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class DeviceSelectedEvent extends KontaktEvent {

    private final String firmwareVersion;

    public DeviceSelectedEvent(String firmwareVersion) {
        super(Type.DEVICE_SELECTED);
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public Map<String, String> getParameters() {
        // singletonMap accepts a null value, so a missing firmware version is passed on as null
        // instead of failing.
        return Collections.singletonMap("firmware_version", firmwareVersion);
    }
}
