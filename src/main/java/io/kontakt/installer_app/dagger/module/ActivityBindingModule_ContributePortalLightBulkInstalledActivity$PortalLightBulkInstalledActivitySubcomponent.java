package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity;

/**
 * Injector for PortalLightBulkInstalledActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributePortalLightBulkInstalledActivity$PortalLightBulkInstalledActivitySubcomponent extends AndroidInjector<PortalLightBulkInstalledActivity> {
    /**
     * Creates the injector for one PortalLightBulkInstalledActivity.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightBulkInstalledActivity> {
    }

}
