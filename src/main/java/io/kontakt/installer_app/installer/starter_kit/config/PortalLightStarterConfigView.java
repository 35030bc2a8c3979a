/*
 * Adds to the shared Portal Light view a toggle for the progress dialog shown during the device
 * test.
 */
package io.kontakt.installer_app.installer.starter_kit.config;

import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigView;

public interface PortalLightStarterConfigView extends PortalLightConfigView<PortalLightStarterController> {
    void setTestStatusVisible(boolean isVisible);
}
