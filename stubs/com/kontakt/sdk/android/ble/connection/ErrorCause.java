/**
 * Replacement for the beacon SDK's ErrorCause, written from the callers (read and write listeners'
 * failure methods; the app logs the name and uses GATT_FAILURE and AUTHORIZATION_FAILED itself):
 * why a read or write on a connected device failed.
 */
package com.kontakt.sdk.android.ble.connection;

public enum ErrorCause {

    /** The Bluetooth link or a GATT operation failed. */
    GATT_FAILURE,

    /** The device refused the password, token or request signature. */
    AUTHORIZATION_FAILED,

    /** The connection is not (or no longer) connected. */
    NOT_CONNECTED,

    /** The device does not have the function asked for. */
    FEATURE_NOT_SUPPORTED,

    /** The device could not read the request, or the request is meant for another device. */
    INVALID_REQUEST
}
