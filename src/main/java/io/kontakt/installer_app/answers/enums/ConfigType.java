/*
 * Separates secure from pending-secure configurations, each mapped to the string getValue reports.
 */
package io.kontakt.installer_app.answers.enums;

public enum ConfigType {
    SECURE("secure"),
    PENDING_SECURE("pending_secure");

    private String value;

    ConfigType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
