/*
 * Log categories for reporting, each holding a lowercase string; HistoryLogSelectedEvent maps a
 * log event's own type onto the constant of the same name.
 */
package io.kontakt.installer_app.answers.enums;

public enum LogType {

    CONFIG("config"),
    SECURE_CONFIG("secure_config"),
    COMMAND("command"),
    CREDENTIALS("credentials"),
    READING("reading"),
    CONNECT("connect"),
    OTA_UPDATE("ota_update");

    private final String value;

    LogType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
