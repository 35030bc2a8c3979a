package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's Access, written from the app's callers: the access level a
 * manager has to a device or venue. Stored in the database by name() and read back with valueOf;
 * the device sync keeps only OWNER and SUPERVISOR devices, so other levels exist.
 */
public enum Access {
    OWNER,
    SUPERVISOR,
    VIEWER
}
