package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupFragment;

/**
 * Injector for FingerprintingSetupFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeFingerprintingSetupFragment$FingerprintingSetupFragmentSubcomponent extends AndroidInjector<FingerprintingSetupFragment> {
    /**
     * Creates the injector for one FingerprintingSetupFragment.
     */
    public interface Factory extends AndroidInjector.Factory<FingerprintingSetupFragment> {
    }

}
