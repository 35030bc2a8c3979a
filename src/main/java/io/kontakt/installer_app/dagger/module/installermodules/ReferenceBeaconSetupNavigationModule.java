/*
 * Builds a ReferenceBeaconController from providers of CloudConnectivityTest and
 * ReferenceReadallTest. It hands over the providers themselves rather than instances, so obtaining
 * a test object is left to calls on those providers.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconController;
import io.kontakt.installer_app.installer.reference_beacon.tests.test.ReferenceReadallTest;

import javax.inject.Provider;

public class ReferenceBeaconSetupNavigationModule {

    ReferenceBeaconController provideReferenceBeaconController(
            Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
            Provider<ReferenceReadallTest> readallTestProvider){
        return new ReferenceBeaconController(cloudConnectivityTestProvider, readallTestProvider);
    }
}
