/*
 * Puts the injected InstallerPreferences into the activity's package-visible field.
 */
package io.kontakt.installer_app.installer.reference_beacon;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class ReferenceBeaconInstalledActivity_MembersInjector {

  public static void injectPreferences(ReferenceBeaconInstalledActivity instance, InstallerPreferences preferences) {
    instance.preferences = preferences;
  }
}
