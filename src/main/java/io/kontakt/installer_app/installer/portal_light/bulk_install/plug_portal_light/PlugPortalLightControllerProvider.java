/*
 * Extends the installer navigation listener so that a setup tab can reach both the plug controller
 * and navigation through one provider.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface PlugPortalLightControllerProvider extends InstallerNavigationListener {
    PlugPortalLightController getPlugController();
}
