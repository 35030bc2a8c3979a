/*
 * Gives the beam tests screen its controller while also acting as its navigation listener and
 * tests engine controller provider.
 */
package io.kontakt.installer_app.installer.starter_kit.beam_tests;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineControllerProvider;

public interface StarterBeamTestsControllerProvider extends InstallerNavigationListener, TestsEngineControllerProvider {
    StarterBeamTestsController getController();
}
