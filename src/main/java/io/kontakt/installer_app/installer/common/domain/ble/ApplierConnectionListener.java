package io.kontakt.installer_app.installer.common.domain.ble;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;

/**
 * Connection timeout callback of the connection that syncs the device time.
 */
public final class ApplierConnectionListener implements ConnectionTimeoutListener {
    /**
     * The applier whose time-sync connection this listener is attached to.
     */
    public final DeviceConfigurationApplier applier;

    public ApplierConnectionListener(DeviceConfigurationApplier applier) {
        this.applier = applier;
    }
}
