package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigFragment;

/**
 * Injector for PortalLightRemoteConfigFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightRemoteConfigFragment$PortalLightRemoteConfigFragmentSubcomponent extends AndroidInjector<PortalLightRemoteConfigFragment> {
    /**
     * Creates the injector for one PortalLightRemoteConfigFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightRemoteConfigFragment> {
    }

}
