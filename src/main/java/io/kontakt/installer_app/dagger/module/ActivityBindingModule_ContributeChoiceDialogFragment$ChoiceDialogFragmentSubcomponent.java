package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.common.ui.dialogs.ChoiceDialogFragment;

/**
 * Injector for ChoiceDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeChoiceDialogFragment$ChoiceDialogFragmentSubcomponent extends AndroidInjector<ChoiceDialogFragment> {
    /**
     * Creates the injector for one ChoiceDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ChoiceDialogFragment> {
    }

}
