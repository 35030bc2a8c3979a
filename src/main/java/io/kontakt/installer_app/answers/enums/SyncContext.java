/*
 * Says whether data was synchronized by resource or by source ids, each constant giving the string
 * SyncDataEvent reports as synchronization_context.
 */
package io.kontakt.installer_app.answers.enums;

public enum SyncContext {
    SYNC_BY_RESOURCE("synchronize_data_by_resource"),
    SYNC_BY_SOURCE_IDS("synchronize_data_by_source_ids");

    private final String value;

    SyncContext(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
