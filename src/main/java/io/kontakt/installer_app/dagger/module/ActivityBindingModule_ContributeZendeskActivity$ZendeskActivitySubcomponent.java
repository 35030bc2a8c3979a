/*
 * Declares the subcomponent that injects a ZendeskActivity, created by Dagger through the nested
 * AndroidInjector.Factory for that activity.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.zendesk.ZendeskActivity;

public interface ActivityBindingModule_ContributeZendeskActivity$ZendeskActivitySubcomponent extends AndroidInjector<ZendeskActivity> {
    public interface Factory extends AndroidInjector.Factory<ZendeskActivity> {
    }

}
