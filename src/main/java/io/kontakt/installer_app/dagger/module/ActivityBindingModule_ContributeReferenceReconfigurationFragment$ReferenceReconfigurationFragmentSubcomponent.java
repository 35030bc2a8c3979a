package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationFragment;

/**
 * Injector for ReferenceReconfigurationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeReferenceReconfigurationFragment$ReferenceReconfigurationFragmentSubcomponent extends AndroidInjector<ReferenceReconfigurationFragment> {
    /**
     * Creates the injector for one ReferenceReconfigurationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceReconfigurationFragment> {
    }

}
