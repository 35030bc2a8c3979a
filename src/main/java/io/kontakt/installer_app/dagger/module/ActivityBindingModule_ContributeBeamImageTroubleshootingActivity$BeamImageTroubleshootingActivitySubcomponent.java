package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingActivity;

/**
 * Injector for BeamImageTroubleshootingActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeBeamImageTroubleshootingActivity$BeamImageTroubleshootingActivitySubcomponent extends AndroidInjector<BeamImageTroubleshootingActivity> {
    /**
     * Creates the injector for one BeamImageTroubleshootingActivity.
     */
    public interface Factory extends AndroidInjector.Factory<BeamImageTroubleshootingActivity> {
    }

}
