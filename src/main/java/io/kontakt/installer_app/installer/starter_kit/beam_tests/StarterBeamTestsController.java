/*
 * Supplies the beam tests screen with the Sensor it assigns, its identifiers and room name,
 * whether all tests passed, and Gateway lookup.
 */
package io.kontakt.installer_app.installer.starter_kit.beam_tests;

import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;

public interface StarterBeamTestsController extends TestsEngineController {
    Sensor getSensor();

    String getMacAddress();

    String getUniqueId();

    String getModel();

    @Override
    boolean isAllPassed();

    String getRoomName();

    /**
     * Called with the fetched Portal Light unique id to get the gateway that gets assigned.
     */
    Gateway findGateway(String uniqueId);
}
