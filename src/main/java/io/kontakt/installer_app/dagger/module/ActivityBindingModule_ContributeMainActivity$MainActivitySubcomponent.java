package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.main.MainActivity;

/**
 * Injector for MainActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeMainActivity$MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * Creates the injector for one MainActivity.
     */
    public interface Factory extends AndroidInjector.Factory<MainActivity> {
    }

}
