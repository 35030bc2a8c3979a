package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.logviewer.ui.LogFragment;

/**
 * Injector for LogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeLogFragment$LogFragmentSubcomponent extends AndroidInjector<LogFragment> {
    /**
     * Creates the injector for one LogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<LogFragment> {
    }

}
