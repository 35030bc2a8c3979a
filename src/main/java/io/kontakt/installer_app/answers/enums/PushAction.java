/*
 * Push notification kinds, a pending configuration created or removed, each with the string sent
 * as push_action.
 */
package io.kontakt.installer_app.answers.enums;

public enum PushAction {
    CONFIG_CREATED("pending_config_created"),
    CONFIG_REMOVED("pending_config_removed");

    private final String value;

    PushAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
