/*
 * Calls InstallerModule.createBeamWorkstationPresenter, which takes no arguments, and throws
 * NullPointerException with the message if it returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationPresenter;

public final class InstallerModule_ProvideBeamWorkstationPresenterFactory {
  public InstallerModule_ProvideBeamWorkstationPresenterFactory() {
  }
  public static BeamWorkstationPresenter proxyProvideBeamWorkstationPresenter(InstallerModule instance
      ) {
    return Preconditions.checkNotNull(instance.createBeamWorkstationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
