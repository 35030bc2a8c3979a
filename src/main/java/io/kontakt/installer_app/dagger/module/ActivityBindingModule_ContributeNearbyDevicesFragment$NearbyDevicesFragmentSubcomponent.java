package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.devices.fragment.NearbyDevicesFragment;

/**
 * Injector for NearbyDevicesFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeNearbyDevicesFragment$NearbyDevicesFragmentSubcomponent extends AndroidInjector<NearbyDevicesFragment> {
    /**
     * Creates the injector for one NearbyDevicesFragment.
     */
    public interface Factory extends AndroidInjector.Factory<NearbyDevicesFragment> {
    }

}
