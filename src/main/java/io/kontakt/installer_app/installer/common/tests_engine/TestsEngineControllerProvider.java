/*
 * Implemented by the context the tests fragment attaches to, which hands it the controller.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

public interface TestsEngineControllerProvider {
    TestsEngineController getTestsEngineController();
}
