/**
 * Replacement for the beacon SDK's DeviceConnectionError, written from the callers (Updater logs
 * the GATT status of a failed connection): the error codes that
 * KontaktDeviceConnection.ConnectionListener.onErrorOccured receives. A code is either one of the
 * ERROR_* constants or a GATT status (as BluetoothGattCallback reports it) moved up by GATT_ERROR_BASE.
 */
package com.kontakt.sdk.android.ble.connection;

public final class DeviceConnectionError {

    /** The device refused the password the connection was made with. */
    public static final int ERROR_AUTHENTICATION = 1;

    /** The device lacks a service the connection needs. */
    public static final int ERROR_SERVICES_DISCOVERY = 2;

    /** Codes from this value up carry a GATT status. */
    public static final int GATT_ERROR_BASE = 0x10000;

    /** GATT status Android reports when a device does not answer a connection attempt. */
    public static final int GATT_STATUS_ERROR = 133;

    private DeviceConnectionError() {
    }

    /** The error code for a GATT status, e.g. 133 gives GATT_ERROR_BASE + 133. */
    public static int fromGattStatus(int gattStatus) {
        return GATT_ERROR_BASE + gattStatus;
    }

    public static boolean isGattError(int errorCode) {
        return errorCode >= GATT_ERROR_BASE;
    }

    /** The GATT status in a code for which isGattError is true. */
    public static int getGattError(int errorCode) {
        if (!isGattError(errorCode)) {
            throw new IllegalArgumentException("Not a GATT error code: " + errorCode);
        }
        return errorCode - GATT_ERROR_BASE;
    }
}
