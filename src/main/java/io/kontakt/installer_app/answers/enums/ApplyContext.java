/*
 * Names the two screens a configuration can be applied from, each with its reported lowercase
 * string.
 */
package io.kontakt.installer_app.answers.enums;

public enum ApplyContext {
    DEVICE_VIEW("applied_on_device_details_view"),
    BULK_VIEW("applied_on_bulk_view");

    private final String value;

    ApplyContext(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
