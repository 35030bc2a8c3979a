/*
 * Declares the subcomponent that injects a WelcomeActivity, created by Dagger through the nested
 * AndroidInjector.Factory for that activity.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.welcome.WelcomeActivity;

public interface ActivityBindingModule_ContributeWelcomeActivity$WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    public interface Factory extends AndroidInjector.Factory<WelcomeActivity> {
    }

}
