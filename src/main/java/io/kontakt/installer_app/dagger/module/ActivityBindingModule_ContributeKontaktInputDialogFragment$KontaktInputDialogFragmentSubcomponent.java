package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.common.ui.dialogs.KontaktInputDialogFragment;

/**
 * Injector for KontaktInputDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeKontaktInputDialogFragment$KontaktInputDialogFragmentSubcomponent extends AndroidInjector<KontaktInputDialogFragment> {
    /**
     * Creates the injector for one KontaktInputDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<KontaktInputDialogFragment> {
    }

}
