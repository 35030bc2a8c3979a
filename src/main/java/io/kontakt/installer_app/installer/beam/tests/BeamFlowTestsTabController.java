/*
 * Tests controller that also supplies Beam header details, so one object serves both the tests
 * engine and the header.
 */
package io.kontakt.installer_app.installer.beam.tests;

import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;

public interface BeamFlowTestsTabController extends TestsEngineController, BeamHeaderDetailsProvider {
}
