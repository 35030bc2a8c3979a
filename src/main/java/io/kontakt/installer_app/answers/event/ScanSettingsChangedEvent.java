/*
 * Records that the scan settings changed, with no detail; getParameters returns the shared empty
 * immutable map.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class ScanSettingsChangedEvent extends KontaktEvent {

    public ScanSettingsChangedEvent() {
        super(Type.SCAN_SETTINGS_CHANGED);
    }

    @Override
    public Map<String, String> getParameters() {
        return Collections.emptyMap();
    }
}
