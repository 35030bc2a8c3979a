/*
 * Declares the dagger.android subcomponent that performs member injection into a SignUpActivity,
 * plus the nested Factory Dagger uses to create it.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.account.SignUpActivity;

public interface ActivityBindingModule_ContributeSignUpActivity$SignUpActivitySubcomponent extends AndroidInjector<SignUpActivity> {
    public interface Factory extends AndroidInjector.Factory<SignUpActivity> {
    }

}
