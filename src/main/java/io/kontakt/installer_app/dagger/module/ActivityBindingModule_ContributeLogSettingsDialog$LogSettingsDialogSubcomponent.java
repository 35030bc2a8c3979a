package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.logviewer.ui.LogSettingsDialog;

/**
 * Injector for LogSettingsDialog. Its Factory builds one per dialog instance.
 */
public interface ActivityBindingModule_ContributeLogSettingsDialog$LogSettingsDialogSubcomponent extends AndroidInjector<LogSettingsDialog> {
    /**
     * Creates the injector for one LogSettingsDialog.
     */
    public interface Factory extends AndroidInjector.Factory<LogSettingsDialog> {
    }

}
