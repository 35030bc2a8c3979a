package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationTab;

/**
 * Injector for ReferenceBeaconLocationTab. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeReferenceBeaconLocationTab$ReferenceBeaconLocationTabSubcomponent extends AndroidInjector<ReferenceBeaconLocationTab> {
    /**
     * Creates the injector for one ReferenceBeaconLocationTab.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceBeaconLocationTab> {
    }

}
