package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconSetupNavigationActivity;

/**
 * Injector for ReferenceBeaconSetupNavigationActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeReferenceBeaconSetupNavigationActivity$ReferenceBeaconSetupNavigationActivitySubcomponent extends AndroidInjector<ReferenceBeaconSetupNavigationActivity> {
    /**
     * Creates the injector for one ReferenceBeaconSetupNavigationActivity.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceBeaconSetupNavigationActivity> {
    }

}
