/*
 * Reports the outcome of a password reminder request.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Collections;
import java.util.Map;

public class RemindPasswordEvent extends KontaktEvent {

    private final boolean success;

    public RemindPasswordEvent(boolean success) {
        super(Type.REMIND_PASSWORD);
        this.success = success;
    }

    @Override
    public Map<String, String> getParameters() {
        // The boolean is sent as the text "true" or "false" under the key success.
        return Collections.singletonMap("success", String.valueOf(success));
    }
}
