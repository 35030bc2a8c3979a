/*
 * Builds a StarterKitController from providers of BeamConfigurationApplicationTest and
 * CloudConnectivityTest. It passes the providers rather than resolved instances, so no test object
 * is created while the controller is constructed.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.starter_kit.StarterKitController;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.test.BeamConfigurationApplicationTest;

import javax.inject.Provider;

public class StarterKitSetupNavigationModule {

    StarterKitController provideStarterKitController(
            Provider<BeamConfigurationApplicationTest> beamConfigurationApplicationTestProvider,
            Provider<CloudConnectivityTest> cloudConnectivityTestProvider){
        return new StarterKitController(beamConfigurationApplicationTestProvider, cloudConnectivityTestProvider);
    }
}
