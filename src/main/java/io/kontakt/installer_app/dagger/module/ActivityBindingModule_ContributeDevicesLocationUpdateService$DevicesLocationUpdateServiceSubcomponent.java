package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.devices.service.DevicesLocationUpdateService;

/**
 * Injector for DevicesLocationUpdateService. Its Factory builds one per service instance.
 */
public interface ActivityBindingModule_ContributeDevicesLocationUpdateService$DevicesLocationUpdateServiceSubcomponent extends AndroidInjector<DevicesLocationUpdateService> {
    /**
     * Creates the injector for one DevicesLocationUpdateService.
     */
    public interface Factory extends AndroidInjector.Factory<DevicesLocationUpdateService> {
    }

}
