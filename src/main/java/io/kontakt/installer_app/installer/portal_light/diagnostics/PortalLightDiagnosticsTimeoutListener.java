/*
 * Implements the connection timeout listener by holding, in a public final field, the diagnostics
 * presenter passed to its constructor.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics;

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;

public final class PortalLightDiagnosticsTimeoutListener implements ConnectionTimeoutListener {

	public final PortalLightDiagnosticsPresenter presenter;

	public PortalLightDiagnosticsTimeoutListener(PortalLightDiagnosticsPresenter presenter) {
		this.presenter = presenter;
	}

}
