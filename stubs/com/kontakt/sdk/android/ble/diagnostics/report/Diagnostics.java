/**
 * Replacement for the beacon SDK's Diagnostics, written from the callers (DiagnosticsImpl implements
 * it; KontaktNewGatewayConnection runs it): the diagnostics report flow on a connected gateway.
 * start() authorizes and enables the diagnostics notifications; the GATT callbacks of
 * GattController.NotificationCallback then drive it until close().
 */
package com.kontakt.sdk.android.ble.diagnostics.report;

import com.kontakt.sdk.android.ble.connection.GattController;

public interface Diagnostics extends GattController.NotificationCallback {

    void start();

    void close();
}
