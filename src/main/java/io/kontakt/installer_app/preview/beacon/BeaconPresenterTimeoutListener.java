/*
 * Implements the connection timeout listener by holding a fixed reference to the beacon settings
 * presenter it was created with; it adds no methods of its own.
 */
package io.kontakt.installer_app.preview.beacon;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;

public final class BeaconPresenterTimeoutListener implements ConnectionTimeoutListener {

    public final BeaconSettingsPresenter presenter;

    public BeaconPresenterTimeoutListener(BeaconSettingsPresenter presenter) {
        this.presenter = presenter;
    }
}
