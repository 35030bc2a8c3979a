/*
 * Assigns the InstallerPreferences dependency into a BeamInstalledActivity's field, for Dagger's
 * member injection.
 */
package io.kontakt.installer_app.installer.beam;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class BeamInstalledActivity_MembersInjector {
  public static void injectInstallerPreferences(BeamInstalledActivity instance,
      InstallerPreferences installerPreferences) {
    instance.installerPreferences = installerPreferences;
  }
}
