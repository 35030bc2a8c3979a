/*
 * Says whether a sync ran as a first-time or a conditional performer, with its reported string.
 */
package io.kontakt.installer_app.answers.enums;

public enum Performer {
    FIRST_TIME("first_time_performer"),
    CONDITIONAL("conditional_performer");

    private final String value;

    Performer(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
