/*
 * Adapter that hands a scanner listener to a device connection as its timeout listener, keeping
 * the wrapped listener in a public field.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;

public final class ScanConnectionTimeoutListener implements ConnectionTimeoutListener {

    public final SecureProfileScanner.Listener listener;

    public ScanConnectionTimeoutListener(final SecureProfileScanner.Listener listener) {
        this.listener = listener;
    }
}
