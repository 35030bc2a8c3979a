package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.common.ui.dialogs.KontaktDialogFragment;

/**
 * Injector for KontaktDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeKontaktDialogFragment$KontaktDialogFragmentSubcomponent extends AndroidInjector<KontaktDialogFragment> {
    /**
     * Creates the injector for one KontaktDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<KontaktDialogFragment> {
    }

}
