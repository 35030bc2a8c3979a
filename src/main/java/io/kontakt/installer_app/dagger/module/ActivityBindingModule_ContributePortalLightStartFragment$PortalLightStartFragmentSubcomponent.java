package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.portal_light_start.PortalLightStartFragment;

/**
 * Injector for PortalLightStartFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightStartFragment$PortalLightStartFragmentSubcomponent extends AndroidInjector<PortalLightStartFragment> {
    /**
     * Creates the injector for one PortalLightStartFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightStartFragment> {
    }

}
