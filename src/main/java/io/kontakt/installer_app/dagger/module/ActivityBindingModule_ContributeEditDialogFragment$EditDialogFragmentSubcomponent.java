package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.common.ui.EditDialogFragment;

/**
 * Injector for EditDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeEditDialogFragment$EditDialogFragmentSubcomponent extends AndroidInjector<EditDialogFragment> {
    /**
     * Creates the injector for one EditDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<EditDialogFragment> {
    }

}
