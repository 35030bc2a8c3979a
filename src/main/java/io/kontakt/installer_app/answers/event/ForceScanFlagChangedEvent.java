/*
 * Records a toggle of the force-scan flag; the event name carries all the information, so
 * getParameters returns an empty immutable map.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class ForceScanFlagChangedEvent extends KontaktEvent {

    public ForceScanFlagChangedEvent() {
        super(Type.FORCE_SCAN_FLAG_CHANGED);
    }

    @Override
    public Map<String, String> getParameters() {
        return Collections.emptyMap();
    }
}
