/*
 * Supplies the target device's MAC address and device id to the configuration presenter.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

public interface PortalLightConfigController {
    String getMacAddress();
    String getDeviceId();
}
