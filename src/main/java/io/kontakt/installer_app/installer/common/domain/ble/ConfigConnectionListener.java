/*
 * Keeps the configuration creator's listener for the configuration-writing DeviceConnection, so a
 * timeout on that connection can be traced to the write it belongs to.
 */
package io.kontakt.installer_app.installer.common.domain.ble;

import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;

/**
 * Connection timeout callback of the connection that writes a configuration.
 */
public final class ConfigConnectionListener implements ConnectionTimeoutListener {
    public final SecureConfigCreator.Listener listener;

    public ConfigConnectionListener(SecureConfigCreator.Listener listener) {
        this.listener = listener;
    }
}
