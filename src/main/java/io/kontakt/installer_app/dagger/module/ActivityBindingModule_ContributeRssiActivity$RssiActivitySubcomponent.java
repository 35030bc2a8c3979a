package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.beacon.rssi_calibration.RssiActivity;

/**
 * Injector for RssiActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeRssiActivity$RssiActivitySubcomponent extends AndroidInjector<RssiActivity> {
    /**
     * Creates the injector for one RssiActivity.
     */
    public interface Factory extends AndroidInjector.Factory<RssiActivity> {
    }

}
