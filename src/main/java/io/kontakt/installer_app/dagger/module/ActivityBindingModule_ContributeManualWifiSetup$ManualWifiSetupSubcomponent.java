package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiSetup;

/**
 * Injector for ManualWifiSetup. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeManualWifiSetup$ManualWifiSetupSubcomponent extends AndroidInjector<ManualWifiSetup> {
    /**
     * Creates the injector for one ManualWifiSetup.
     */
    public interface Factory extends AndroidInjector.Factory<ManualWifiSetup> {
    }

}
