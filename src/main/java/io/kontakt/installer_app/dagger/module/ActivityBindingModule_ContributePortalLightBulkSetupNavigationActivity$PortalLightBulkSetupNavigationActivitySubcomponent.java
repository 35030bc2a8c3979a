package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupNavigationActivity;

/**
 * Injector for PortalLightBulkSetupNavigationActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributePortalLightBulkSetupNavigationActivity$PortalLightBulkSetupNavigationActivitySubcomponent extends AndroidInjector<PortalLightBulkSetupNavigationActivity> {
    /**
     * Creates the injector for one PortalLightBulkSetupNavigationActivity.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightBulkSetupNavigationActivity> {
    }

}
