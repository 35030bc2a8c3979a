/*
 * Reports a received push notification together with the pending-configuration action it
 * announced.
 */
package io.kontakt.installer_app.answers.event;

import io.kontakt.installer_app.answers.enums.PushAction;

import java.util.Collections;
import java.util.Map;

public class PushNotificationReceivedEvent extends KontaktEvent {

    private final PushAction pushAction;

    public PushNotificationReceivedEvent(PushAction pushAction) {
        super(Type.PUSH_NOTIFICATION_RECEIVED);
        this.pushAction = pushAction;
    }

    @Override
    public Map<String, String> getParameters() {
        // The action's string is read on each call, so a null pushAction fails here rather than at
        // construction.
        return Collections.singletonMap("push_action", pushAction.getValue());
    }
}
