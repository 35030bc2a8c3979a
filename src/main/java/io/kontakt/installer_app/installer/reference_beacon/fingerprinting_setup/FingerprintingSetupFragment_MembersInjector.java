/*
 * Helpers that write a presenter and a permission checker straight into the fragment's fields,
 * which must therefore be visible from this package.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup;

import io.kontakt.installer_app.common.PermissionChecker;

public final class FingerprintingSetupFragment_MembersInjector {
  public static void injectPresenter(FingerprintingSetupFragment instance,
      FingerprintingSetupPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionChecker(FingerprintingSetupFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
