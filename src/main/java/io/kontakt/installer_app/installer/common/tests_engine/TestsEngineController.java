/*
 * Supplies the ordered tests, whether all have passed, and a reset that the presenter calls before
 * every start and restart.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import io.kontakt.installer_app.installer.common.tests_engine.test.Test;

import java.util.List;

public interface TestsEngineController {
    List<Test> getTests();
    boolean isAllPassed();
    void reset();
}
