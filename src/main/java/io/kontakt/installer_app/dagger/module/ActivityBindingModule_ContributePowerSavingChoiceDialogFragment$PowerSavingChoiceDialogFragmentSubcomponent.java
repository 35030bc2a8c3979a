package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.common.ui.PowerSavingChoiceDialogFragment;

/**
 * Injector for PowerSavingChoiceDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePowerSavingChoiceDialogFragment$PowerSavingChoiceDialogFragmentSubcomponent extends AndroidInjector<PowerSavingChoiceDialogFragment> {
    /**
     * Creates the injector for one PowerSavingChoiceDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PowerSavingChoiceDialogFragment> {
    }

}
