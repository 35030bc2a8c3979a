/*
 * Calls InstallerModule.createBeamNotesPresenter with a caller-supplied ApiClient and throws
 * NullPointerException with the message on a null result. It keeps no state.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesPresenter;

public final class InstallerModule_ProvideBeamNotesPresenterFactory {
  public InstallerModule_ProvideBeamNotesPresenterFactory() {
  }
  public static BeamNotesPresenter proxyProvideBeamNotesPresenter(InstallerModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.createBeamNotesPresenter(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
