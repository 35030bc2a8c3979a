/*
 * A connection timeout listener that keeps a reference to the presenter; each DeviceConnection the
 * presenter creates gets one.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;

public final class PresenterTimeoutListener implements ConnectionTimeoutListener {
    public final PortalLightConfigPresenter presenter;

    public PresenterTimeoutListener(PortalLightConfigPresenter presenter) {
        this.presenter = presenter;
    }
}
