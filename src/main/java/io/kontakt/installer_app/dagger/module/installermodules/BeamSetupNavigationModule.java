/*
 * Supplies a BeamSetupInformationController built around the injected BeamFlowStrategyFactory, and
 * constructs a new controller on every call to its provide method.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import io.kontakt.installer_app.installer.beam.BeamSetupInformationController;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;

public class BeamSetupNavigationModule {

    BeamSetupInformationController provideBeamSetupInformationController(BeamFlowStrategyFactory beamFlowStrategyFactory){
        return new BeamSetupInformationController(beamFlowStrategyFactory);
    }
}
