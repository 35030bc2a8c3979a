package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationFragment;

/**
 * Injector for PortalLightLocationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightLocationFragment$PortalLightLocationFragmentSubcomponent extends AndroidInjector<PortalLightLocationFragment> {
    /**
     * Creates the injector for one PortalLightLocationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightLocationFragment> {
    }

}
