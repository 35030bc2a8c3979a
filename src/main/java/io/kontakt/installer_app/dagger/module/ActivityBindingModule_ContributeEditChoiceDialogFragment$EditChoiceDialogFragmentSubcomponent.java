package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.common.ui.EditChoiceDialogFragment;

/**
 * Injector for EditChoiceDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeEditChoiceDialogFragment$EditChoiceDialogFragmentSubcomponent extends AndroidInjector<EditChoiceDialogFragment> {
    /**
     * Creates the injector for one EditChoiceDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<EditChoiceDialogFragment> {
    }

}
