package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.devices.fragment.DevicesFragment;

/**
 * Injector for DevicesFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeDevicesFragment$DevicesFragmentSubcomponent extends AndroidInjector<DevicesFragment> {
    /**
     * Creates the injector for one DevicesFragment.
     */
    public interface Factory extends AndroidInjector.Factory<DevicesFragment> {
    }

}
