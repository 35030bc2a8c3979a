package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.devices.fragment.ApiDevicesListFragment;

/**
 * Injector for ApiDevicesListFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeApiDevicesListFragment$ApiDevicesListFragmentSubcomponent extends AndroidInjector<ApiDevicesListFragment> {
    /**
     * Creates the injector for one ApiDevicesListFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ApiDevicesListFragment> {
    }

}
