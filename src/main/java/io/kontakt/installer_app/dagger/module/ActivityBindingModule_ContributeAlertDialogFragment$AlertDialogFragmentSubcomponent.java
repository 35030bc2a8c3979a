package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.common.ui.dialogs.AlertDialogFragment;

/**
 * Injector for AlertDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeAlertDialogFragment$AlertDialogFragmentSubcomponent extends AndroidInjector<AlertDialogFragment> {
    /**
     * Creates the injector for one AlertDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<AlertDialogFragment> {
    }

}
