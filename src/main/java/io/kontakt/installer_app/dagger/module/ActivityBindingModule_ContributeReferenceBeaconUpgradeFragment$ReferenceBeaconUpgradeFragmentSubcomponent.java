package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment;

/**
 * Injector for ReferenceBeaconUpgradeFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeReferenceBeaconUpgradeFragment$ReferenceBeaconUpgradeFragmentSubcomponent extends AndroidInjector<ReferenceBeaconUpgradeFragment> {
    /**
     * Creates the injector for one ReferenceBeaconUpgradeFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceBeaconUpgradeFragment> {
    }

}
