/*
 * Supplies a new PortalLightBulkSetupController, which needs no dependencies, each time its
 * provide method is called.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupController;

public class PortalLightBulkSetupNavigationModule {

    PortalLightBulkSetupController providePortalLightBulkSetupController(){
        return new PortalLightBulkSetupController();
    }
}
