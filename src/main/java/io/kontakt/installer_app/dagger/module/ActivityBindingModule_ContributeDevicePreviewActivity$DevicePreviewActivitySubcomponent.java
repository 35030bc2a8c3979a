package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.DevicePreviewActivity;

/**
 * Injector for DevicePreviewActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeDevicePreviewActivity$DevicePreviewActivitySubcomponent extends AndroidInjector<DevicePreviewActivity> {
    /**
     * Creates the injector for one DevicePreviewActivity.
     */
    public interface Factory extends AndroidInjector.Factory<DevicePreviewActivity> {
    }

}
