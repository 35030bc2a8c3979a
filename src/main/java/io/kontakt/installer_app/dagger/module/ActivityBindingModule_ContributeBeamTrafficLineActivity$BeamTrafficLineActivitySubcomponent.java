package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.troubleshooting.traffic_line.BeamTrafficLineActivity;

/**
 * Injector for BeamTrafficLineActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeBeamTrafficLineActivity$BeamTrafficLineActivitySubcomponent extends AndroidInjector<BeamTrafficLineActivity> {
    /**
     * Creates the injector for one BeamTrafficLineActivity.
     */
    public interface Factory extends AndroidInjector.Factory<BeamTrafficLineActivity> {
    }

}
