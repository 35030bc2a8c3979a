package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.put_portal_light_close.PutPortalLightCloseFragment;

/**
 * Injector for PutPortalLightCloseFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePutPortalLightCloseFragment$PutPortalLightCloseFragmentSubcomponent extends AndroidInjector<PutPortalLightCloseFragment> {
    /**
     * Creates the injector for one PutPortalLightCloseFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PutPortalLightCloseFragment> {
    }

}
