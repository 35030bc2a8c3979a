/*
 * Supplies a SecureConfigCreator built by InstallerModule from an ApiClient. create wraps the
 * module and a client provider, and get reads the provider and forwards to the static proxy. The
 * proxy can also be called directly with a ready client, and both paths share the same null check.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.http.ApiClient;

import javax.inject.Provider;

public final class InstallerModule_ProvideSecureConfigCreatorFactory implements Factory<SecureConfigCreator> {
  private final InstallerModule module;

  private final Provider<ApiClient> clientProvider;

  public InstallerModule_ProvideSecureConfigCreatorFactory(InstallerModule module,
      Provider<ApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public SecureConfigCreator get() {
    // A client is requested on every call, and the creator is not cached here, so each get calls
    // the module again.
    return proxyProvideSecureConfigCreator(module, clientProvider.get());
  }

  public static InstallerModule_ProvideSecureConfigCreatorFactory create(InstallerModule module,
      Provider<ApiClient> clientProvider) {
    return new InstallerModule_ProvideSecureConfigCreatorFactory(module, clientProvider);
  }

  public static SecureConfigCreator proxyProvideSecureConfigCreator(InstallerModule instance,
      ApiClient client) {
    // If the module returns null, checkNotNull throws with this message.
    return Preconditions.checkNotNull(instance.createSecureConfigCreator(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
