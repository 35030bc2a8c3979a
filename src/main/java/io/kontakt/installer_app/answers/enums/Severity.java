/*
 * Names three severity levels, each paired with the lowercase text that getValue returns.
 */
package io.kontakt.installer_app.answers.enums;

public enum Severity {
    INFO("info"),
    WARNING("warning"),
    ERROR("error");

    private final String value;

    Severity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
