package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.common.ui.dialogs.ScanSettingsDialogFragment;

/**
 * Injector for ScanSettingsDialogFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeScanSettingsDialogFragment$ScanSettingsDialogFragmentSubcomponent extends AndroidInjector<ScanSettingsDialogFragment> {
    /**
     * Creates the injector for one ScanSettingsDialogFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ScanSettingsDialogFragment> {
    }

}
