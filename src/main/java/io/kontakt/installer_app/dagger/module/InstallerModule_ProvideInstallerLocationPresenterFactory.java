/*
 * Static helper that builds an InstallerLocationPresenter through the module from an
 * AppController, an AppsApiCloud and InstallerPreferences, passed in that order. No providers are
 * held here, so the caller supplies all three ready values. A null result from the module is
 * rejected by checkNotNull.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.common.location.InstallerLocationPresenter;

public final class InstallerModule_ProvideInstallerLocationPresenterFactory {
  public static InstallerLocationPresenter proxyProvideInstallerLocationPresenter(
      InstallerModule instance, AppController appController, AppsApiCloud appsApiCloud,
      InstallerPreferences installerPreferences) {
    return Preconditions.checkNotNull(instance.createInstallerLocationPresenter(appController, appsApiCloud, installerPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
