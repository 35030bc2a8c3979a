/*
 * Supplies a StandardBeamFinalizer built by InstallerModule from an ApiClient and a
 * SuspendingBeaconRoomAssigner. An instance made by create keeps the module and the two providers.
 * Each get pulls one value from each provider and forwards to the static proxy, which calls the
 * module and turns a null result into an exception.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner;

import javax.inject.Provider;

public final class InstallerModule_ProvideStandardBeamFinalizerFactory implements Factory<StandardBeamFinalizer> {
  private final InstallerModule module;

  private final Provider<ApiClient> clientProvider;

  private final Provider<SuspendingBeaconRoomAssigner> assignerProvider;

  public InstallerModule_ProvideStandardBeamFinalizerFactory(InstallerModule module,
      Provider<ApiClient> clientProvider, Provider<SuspendingBeaconRoomAssigner> assignerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.assignerProvider = assignerProvider;
  }

  @Override
  public StandardBeamFinalizer get() {
    // Arguments are evaluated left to right, so the client is requested before the assigner.
    // Nothing is cached: a second get fetches both values again and calls the module again.
    return proxyProvideStandardBeamFinalizer(module, clientProvider.get(), assignerProvider.get());
  }

  public static InstallerModule_ProvideStandardBeamFinalizerFactory create(InstallerModule module,
      Provider<ApiClient> clientProvider, Provider<SuspendingBeaconRoomAssigner> assignerProvider) {
    return new InstallerModule_ProvideStandardBeamFinalizerFactory(module, clientProvider, assignerProvider);
  }

  public static StandardBeamFinalizer proxyProvideStandardBeamFinalizer(InstallerModule instance,
      ApiClient client, SuspendingBeaconRoomAssigner suspendingBeaconRoomAssigner) {
    // If the module returns a null finalizer, checkNotNull throws with this message.
    return Preconditions.checkNotNull(instance.createStandardBeamFinalizer(client, suspendingBeaconRoomAssigner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
