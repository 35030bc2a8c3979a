package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.common.ui.ApplyConfigDialogFragment;

/**
 * Injector for ApplyConfigDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeApplyConfigDialogFragment$ApplyConfigDialogFragmentSubcomponent extends AndroidInjector<ApplyConfigDialogFragment> {
    /**
     * Creates the injector for one ApplyConfigDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ApplyConfigDialogFragment> {
    }

}
