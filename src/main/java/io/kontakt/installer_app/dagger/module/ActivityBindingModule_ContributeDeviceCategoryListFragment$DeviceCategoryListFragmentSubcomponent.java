package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.devices.fragment.DeviceCategoryListFragment;

/**
 * Injector for DeviceCategoryListFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeDeviceCategoryListFragment$DeviceCategoryListFragmentSubcomponent extends AndroidInjector<DeviceCategoryListFragment> {
    /**
     * Creates the injector for one DeviceCategoryListFragment.
     */
    public interface Factory extends AndroidInjector.Factory<DeviceCategoryListFragment> {
    }

}
