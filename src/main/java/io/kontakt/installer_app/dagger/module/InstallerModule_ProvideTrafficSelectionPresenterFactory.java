/*
 * Supplies TrafficSelectionPresenter instances on demand. get() passes the held InstallerModule to
 * the static provide method, which asks the module's createTrafficSelectionPresenter for a new
 * presenter and refuses a null result.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionPresenter;

public final class InstallerModule_ProvideTrafficSelectionPresenterFactory
    implements Factory<TrafficSelectionPresenter> {
  private final InstallerModule module;

  public InstallerModule_ProvideTrafficSelectionPresenterFactory(InstallerModule module) {
    this.module = module;
  }

  @Override
  public TrafficSelectionPresenter get() {
    return provideTrafficSelectionPresenter(module);
  }

  public static TrafficSelectionPresenter provideTrafficSelectionPresenter(
      InstallerModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null presenter from this factory.
    return Preconditions.checkNotNull(instance.createTrafficSelectionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
