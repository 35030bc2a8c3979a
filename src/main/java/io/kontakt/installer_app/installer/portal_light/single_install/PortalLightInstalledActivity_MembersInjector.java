/*
 * Sets the installed activity's preferences field directly, which must happen before onCreate
 * clears the first-time flag.
 */
package io.kontakt.installer_app.installer.portal_light.single_install;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class PortalLightInstalledActivity_MembersInjector {
   public static void injectPreferences(PortalLightInstalledActivity instance,
      InstallerPreferences preferences) {
    instance.preferences = preferences;
  }
}
