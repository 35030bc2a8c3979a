/*
 * Assigns the injected BeamSetupInformationController and PermissionChecker into a
 * BeamSetupNavigationActivity's fields, one setter per dependency, for Dagger's member injection.
 */
package io.kontakt.installer_app.installer.beam;

import io.kontakt.installer_app.common.PermissionChecker;

public final class BeamSetupNavigationActivity_MembersInjector {
  public static void injectInformationController(
      BeamSetupNavigationActivity instance, BeamSetupInformationController informationController) {
    instance.informationController = informationController;
  }

  public static void injectPermissionChecker(
      BeamSetupNavigationActivity instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
