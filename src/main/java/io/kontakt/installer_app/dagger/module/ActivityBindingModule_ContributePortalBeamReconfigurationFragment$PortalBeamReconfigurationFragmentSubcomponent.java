package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationFragment;

/**
 * Injector for PortalBeamReconfigurationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalBeamReconfigurationFragment$PortalBeamReconfigurationFragmentSubcomponent extends AndroidInjector<PortalBeamReconfigurationFragment> {
    /**
     * Creates the injector for one PortalBeamReconfigurationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PortalBeamReconfigurationFragment> {
    }

}
