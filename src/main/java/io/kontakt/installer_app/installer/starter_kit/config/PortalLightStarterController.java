/*
 * Extends the shared controller with the gateway network that drives auto-configuration, and with
 * a hook called once the device test succeeds.
 */
package io.kontakt.installer_app.installer.starter_kit.config;

import com.kontakt.sdk.android.common.model.Network;

import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigController;

public interface PortalLightStarterController extends PortalLightConfigController {
    void finishConfig();

    Network getGatewayNetwork();
}
