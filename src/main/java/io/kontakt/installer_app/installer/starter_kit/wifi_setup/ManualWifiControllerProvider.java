/*
 * Navigation listener that also supplies the ManualWifiController, so ManualWifiSetup reaches it
 * through navigationListener.
 */
package io.kontakt.installer_app.installer.starter_kit.wifi_setup;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface ManualWifiControllerProvider extends InstallerNavigationListener {
    ManualWifiController getManualWifiController();
}
