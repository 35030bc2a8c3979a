/**
 * Replacement for the beacon SDK's NetworksListener, written from the callers
 * (VisibleNetworksOperation, PortalLightDiagnosticsPresenter, NetworksPrompterImpl): receives each
 * Wi-Fi network a gateway sees, one call per network, and the failures of DiagnosticsListener.
 */
package com.kontakt.sdk.android.ble.diagnostics.networks;

import com.kontakt.sdk.android.ble.diagnostics.DiagnosticsListener;

public interface NetworksListener extends DiagnosticsListener {

    void onVisibleNetwork(VisibleNetwork visibleNetwork);
}
