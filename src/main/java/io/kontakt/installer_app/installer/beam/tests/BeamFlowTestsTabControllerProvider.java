/*
 * Host interface for the Beam tests tab. It combines navigation with the inherited getter,
 * narrowed to return BeamFlowTestsTabController, which the tab passes to the Beam header.
 */
package io.kontakt.installer_app.installer.beam.tests;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineControllerProvider;

public interface BeamFlowTestsTabControllerProvider extends TestsEngineControllerProvider, InstallerNavigationListener {
    BeamFlowTestsTabController getTestsEngineController();
}
