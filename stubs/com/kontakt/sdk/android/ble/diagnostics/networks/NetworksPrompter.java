/**
 * Replacement for the beacon SDK's NetworksPrompter, written from the callers (NetworksPrompterImpl
 * implements it; KontaktNewGatewayConnection runs it): the visible-networks flow on a connected
 * gateway. start() authorizes and enables the diagnostics notifications; the GATT callbacks of
 * GattController.NotificationCallback then drive it until close().
 */
package com.kontakt.sdk.android.ble.diagnostics.networks;

import com.kontakt.sdk.android.ble.connection.GattController;

public interface NetworksPrompter extends GattController.NotificationCallback {

    void start();

    void close();
}
