/*
 * Calls InstallerModule.createBeamLocationPresenter with a caller-supplied ApiClient and throws
 * NullPointerException with the message on a null result. It has no providers and does not
 * implement Factory.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.beam.location.BeamLocationPresenter;

public final class InstallerModule_ProvideBeamLocationPresenterFactory {
  public InstallerModule_ProvideBeamLocationPresenterFactory() {
  }
  public static BeamLocationPresenter proxyProvideBeamLocationPresenter(InstallerModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.createBeamLocationPresenter(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
