/*
 * Records a tap on the rate-us control; only the event name matters, so getParameters returns an
 * empty immutable map.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class RateUseClickedEvent extends KontaktEvent {

    public RateUseClickedEvent() {
        super(Type.RATE_USE_CLICKED);
    }

    @Override
    public Map<String, String> getParameters() {
        return Collections.emptyMap();
    }
}
