package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;

/**
 * Injector for InstallerLocationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeInstallerLocationFragment$InstallerLocationFragmentSubcomponent extends AndroidInjector<InstallerLocationFragment> {
    /**
     * Creates the injector for one InstallerLocationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<InstallerLocationFragment> {
    }

}
