/*
 * Controller for the tests step: supplies the sensor to assign and the header details, and its
 * isAllPassed decides whether goNext warns first.
 */
package io.kontakt.installer_app.installer.reference_beacon.tests;

import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconFullHeaderDetailsProvider;

public interface ReferenceBeaconTestsTabController extends ReferenceBeaconFullHeaderDetailsProvider, TestsEngineController {
    Sensor getSensor();
    @Override
    boolean isAllPassed();
}
