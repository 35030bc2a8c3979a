/*
 * Two location sync states, each tagged with an int value that fromValue maps back.
 */
package io.kontakt.installer_app.common.model;

public enum LocationSyncStatus {
    /*
   No need to synchronize
    */
    SYNC_NOT_NEED(0),

    /*
    Sync needed
     */
    SYNC_NEEDED(1);

    /**
     * Linear search over the constants; any value other than 0 or 1 throws
     * IllegalArgumentException.
     */
    public static LocationSyncStatus fromValue(int value) throws IllegalArgumentException {
        for (LocationSyncStatus type : values()) {
            if (value == type.value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Value is not supported");
    }


    private int value;

    LocationSyncStatus(int i) {
        this.value = i;
    }

    public int getValue() {
        return value;
    }
}
