/*
 * A navigation listener that also supplies the tests controller, which the fragment uses for the
 * header, the pass check, the sensor and the room ID.
 */
package io.kontakt.installer_app.installer.reference_beacon.tests;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineControllerProvider;

public interface ReferenceBeaconTestsTabControllerProvider extends InstallerNavigationListener, TestsEngineControllerProvider {
    ReferenceBeaconTestsTabController getController();
}
