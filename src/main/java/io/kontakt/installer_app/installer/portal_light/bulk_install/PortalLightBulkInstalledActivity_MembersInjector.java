/*
 * Assigns the preferences dependency straight to the activity's field, so that field must stay
 * non-private for this code to compile.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class PortalLightBulkInstalledActivity_MembersInjector {
  public static void injectPreferences(PortalLightBulkInstalledActivity instance,
      InstallerPreferences preferences) {
    instance.preferences = preferences;
  }
}
