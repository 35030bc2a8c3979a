package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.BeforeYouStartFragment;

/**
 * Injector for BeforeYouStartFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeforeYouStartFragment$BeforeYouStartFragmentSubcomponent extends AndroidInjector<BeforeYouStartFragment> {
    /**
     * Creates the injector for one BeforeYouStartFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeforeYouStartFragment> {
    }

}
