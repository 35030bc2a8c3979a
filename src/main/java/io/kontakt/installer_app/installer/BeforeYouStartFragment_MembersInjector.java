/*
 * Static setter that writes InstallerPreferences into a BeforeYouStartFragment's field, which
 * onCheckChanged later uses.
 */
package io.kontakt.installer_app.installer;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class BeforeYouStartFragment_MembersInjector {
  public static void injectInstallerPreferences(BeforeYouStartFragment instance,
      InstallerPreferences installerPreferences) {
    instance.installerPreferences = installerPreferences;
  }
}
