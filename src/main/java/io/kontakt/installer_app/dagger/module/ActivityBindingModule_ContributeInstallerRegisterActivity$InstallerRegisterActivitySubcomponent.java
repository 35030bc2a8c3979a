package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.account.InstallerRegisterActivity;

/**
 * Injector for InstallerRegisterActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeInstallerRegisterActivity$InstallerRegisterActivitySubcomponent extends AndroidInjector<InstallerRegisterActivity> {
    /**
     * Creates the injector for one InstallerRegisterActivity.
     */
    public interface Factory extends AndroidInjector.Factory<InstallerRegisterActivity> {
    }

}
