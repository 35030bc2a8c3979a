/*
 * Supplies the mac address that the plug portal light tab displays.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light;

public interface PlugPortalLightController {
    String getMacAddress();
}
