package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsFragment;

/**
 * Injector for ReferenceBeaconTestsFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeReferenceBeaconTestsFragment$ReferenceBeaconTestsFragmentSubcomponent extends AndroidInjector<ReferenceBeaconTestsFragment> {
    /**
     * Creates the injector for one ReferenceBeaconTestsFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceBeaconTestsFragment> {
    }

}
