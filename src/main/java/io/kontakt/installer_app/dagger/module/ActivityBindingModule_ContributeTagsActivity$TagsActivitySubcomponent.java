/*
 * Declares the subcomponent that injects a TagsActivity, built by Dagger via the nested
 * AndroidInjector.Factory for that activity.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.beacon.tags.TagsActivity;

public interface ActivityBindingModule_ContributeTagsActivity$TagsActivitySubcomponent extends AndroidInjector<TagsActivity> {
    public interface Factory extends AndroidInjector.Factory<TagsActivity> {
    }

}
