/*
 * Sets the fragment's presenter field from the value the dependency graph supplies.
 */
package io.kontakt.installer_app.installer.common.location;

public final class InstallerLocationFragment_MembersInjector {

  public static void injectPresenter(InstallerLocationFragment instance,
      InstallerLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
