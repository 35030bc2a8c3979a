/*
 * Supplies an EmptyTrafficBeamSensorFinalizer built by InstallerModule from an ApiClient and an
 * AppsApiCloud. An instance made by create reads both providers on each get and forwards to the
 * static proxy. The proxy calls the module and fails on a null result.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer;

import javax.inject.Provider;

public final class InstallerModule_ProvideEmptyTrafficBeamSensorFinalizerFactory implements Factory<EmptyTrafficBeamSensorFinalizer> {
  private final InstallerModule module;

  private final Provider<ApiClient> clientProvider;

  private final Provider<AppsApiCloud> cloudProvider;

  public InstallerModule_ProvideEmptyTrafficBeamSensorFinalizerFactory(InstallerModule module,
      Provider<ApiClient> clientProvider, Provider<AppsApiCloud> cloudProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public EmptyTrafficBeamSensorFinalizer get() {
    // The client is fetched before the cloud because arguments are evaluated left to right. Every
    // call fetches both again and keeps nothing.
    return proxyProvideEmptyTrafficBeamSensorFinalizer(module, clientProvider.get(), cloudProvider.get());
  }

  public static InstallerModule_ProvideEmptyTrafficBeamSensorFinalizerFactory create(
      InstallerModule module, Provider<ApiClient> clientProvider,
      Provider<AppsApiCloud> cloudProvider) {
    return new InstallerModule_ProvideEmptyTrafficBeamSensorFinalizerFactory(module, clientProvider, cloudProvider);
  }

  public static EmptyTrafficBeamSensorFinalizer proxyProvideEmptyTrafficBeamSensorFinalizer(
      InstallerModule instance, ApiClient client, AppsApiCloud appsApiCloud) {
    // Throws with the given message if the module returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.createEmptyTrafficBeamSensorFinalizer(client, appsApiCloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
