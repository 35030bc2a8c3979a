/*
 * Maps the sync-needed states to stored integers: 0 for not needed and 1 for needed.
 */
package io.kontakt.installer_app.sync.model;

public enum RestSyncStatus {
    SYNC_NOT_NEED(0), SYNC_NEEDED(1);

    private int value;

    RestSyncStatus(int value) {
        this.value = value;
    }

    /**
     * Searches the constants in order; 1 returns SYNC_NEEDED, and any value other than 0 or 1
     * throws.
     */
    public static RestSyncStatus fromValue(int searchedValue) throws IllegalArgumentException {
        for (RestSyncStatus status : RestSyncStatus.values()) {
            if (searchedValue == status.value) {
                return status;
            }
        }

        throw new IllegalArgumentException("Value is not supported");
    }

    public int getValue() {
        return value;
    }
}
