package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconInstalledActivity;

/**
 * Injector for ReferenceBeaconInstalledActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeReferenceBeaconInstalledActivity$ReferenceBeaconInstalledActivitySubcomponent extends AndroidInjector<ReferenceBeaconInstalledActivity> {
    /**
     * Creates the injector for one ReferenceBeaconInstalledActivity.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceBeaconInstalledActivity> {
    }

}
