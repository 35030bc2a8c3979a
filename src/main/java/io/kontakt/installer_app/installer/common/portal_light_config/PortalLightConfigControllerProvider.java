/*
 * A navigation listener that also gives the configuration fragment its device controller and the
 * permission checker used for Bluetooth permission requests and their results.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface PortalLightConfigControllerProvider<C extends PortalLightConfigController>
        extends InstallerNavigationListener {

    C getConfigController();

    PermissionChecker getPermissionChecker();
}
