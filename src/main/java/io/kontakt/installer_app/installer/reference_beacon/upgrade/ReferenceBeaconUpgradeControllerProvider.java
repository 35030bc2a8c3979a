/*
 * Navigation listener that also hands the upgrade fragment its controller, which the fragment
 * passes on to the header.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface ReferenceBeaconUpgradeControllerProvider extends InstallerNavigationListener {

    ReferenceBeaconUpgradeController getUpgradeController();

}
