package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment;

/**
 * Injector for InstallerFlowsNavigationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeInstallerFlowsNavigationFragment$InstallerFlowsNavigationFragmentSubcomponent extends AndroidInjector<InstallerFlowsNavigationFragment> {
    /**
     * Creates the injector for one InstallerFlowsNavigationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<InstallerFlowsNavigationFragment> {
    }

}
