/*
 * Static setters that write an AppController and a PermissionChecker directly into a
 * DevicesFragment's package-visible fields. Each call assigns one field and overwrites any earlier
 * value without checking for null.
 */
package io.kontakt.installer_app.devices.fragment;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.AppController;

public final class DevicesFragment_MembersInjector {
  public static void injectAppController(DevicesFragment instance, AppController appController) {
    instance.appController = appController;
  }

  public static void injectPermissionChecker(DevicesFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
