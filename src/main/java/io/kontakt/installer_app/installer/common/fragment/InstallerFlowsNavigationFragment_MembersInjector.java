/*
 * Puts the injected InstallerPreferences into the fragment's package-visible preferences field,
 * which this class can set because it shares the package.
 */
package io.kontakt.installer_app.installer.common.fragment;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class InstallerFlowsNavigationFragment_MembersInjector {


  public static void injectPreferences(InstallerFlowsNavigationFragment instance,
      InstallerPreferences preferences) {
    instance.preferences = preferences;
  }
}
