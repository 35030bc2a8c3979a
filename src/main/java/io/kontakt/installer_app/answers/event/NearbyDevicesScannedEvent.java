package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class NearbyDevicesScannedEvent extends KontaktEvent {

    private final int devicesCount;

    public NearbyDevicesScannedEvent(int devicesCount) {
        super(Type.NEARBY_DEVICES_SCANNED);
        this.devicesCount = devicesCount;
    }

    /**
     * The count goes out as decimal text, e.g. 12 gives "12". The returned map is immutable.
     */
    @Override
    public Map<String, String> getParameters() {
        return Collections.singletonMap("devices_count", String.valueOf(devicesCount));
    }
}
