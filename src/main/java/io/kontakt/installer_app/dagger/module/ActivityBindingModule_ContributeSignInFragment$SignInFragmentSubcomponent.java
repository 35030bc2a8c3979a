package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.account.SignInFragment;

/**
 * Injector for SignInFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeSignInFragment$SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    /**
     * Creates the injector for one SignInFragment.
     */
    public interface Factory extends AndroidInjector.Factory<SignInFragment> {
    }

}
