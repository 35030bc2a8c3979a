/*
 * Sets the activity's permission checker and app controller by direct assignment, which requires
 * those fields to stay non-private; each call overwrites the previous value.
 */
package io.kontakt.installer_app.preview;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.AppController;

public final class DevicePreviewActivity_MembersInjector {
  public static void injectPermissionChecker(
      DevicePreviewActivity instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectAppController(DevicePreviewActivity instance,
      AppController appController) {
    instance.appController = appController;
  }
}
