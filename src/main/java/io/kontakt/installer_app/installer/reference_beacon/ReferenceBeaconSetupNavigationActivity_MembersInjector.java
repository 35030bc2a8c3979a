/*
 * Static setters that put the injected controller and permission checker into the activity's
 * package-visible fields, replacing any earlier values.
 */
package io.kontakt.installer_app.installer.reference_beacon;

import io.kontakt.installer_app.common.PermissionChecker;

public final class ReferenceBeaconSetupNavigationActivity_MembersInjector {

  public static void injectController(ReferenceBeaconSetupNavigationActivity instance,
      ReferenceBeaconController controller) {
    instance.controller = controller;
  }

  public static void injectPermissionChecker(ReferenceBeaconSetupNavigationActivity instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
