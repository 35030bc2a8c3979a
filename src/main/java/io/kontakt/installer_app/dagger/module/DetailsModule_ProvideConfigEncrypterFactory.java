/*
 * Supplies a ConfigEncrypter by reading an ApiClient from its provider and calling
 * DetailsModule.createConfigEncrypter, which wraps it in a ConfigEncrypterImpl.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;

import javax.inject.Provider;

public final class DetailsModule_ProvideConfigEncrypterFactory implements Factory<ConfigEncrypter> {
  @Override
  public ConfigEncrypter get() {
    // No caching happens here: every call fetches the ApiClient again and returns a new encrypter,
    // since the module method is unscoped.
    return proxyProvideConfigEncrypter(instance, apiClientProvider.get());
  }

  private final DetailsModule instance;

  private final Provider<ApiClient> apiClientProvider;

  public DetailsModule_ProvideConfigEncrypterFactory(DetailsModule instance,
      Provider<ApiClient> apiClientProvider) {
    this.instance = instance;
    this.apiClientProvider = apiClientProvider;
  }

  public static DetailsModule_ProvideConfigEncrypterFactory create(DetailsModule instance,
      Provider<ApiClient> apiClientProvider) {
    // Static helper that returns the same factory the constructor would.
    return new DetailsModule_ProvideConfigEncrypterFactory(instance, apiClientProvider);
  }

  public static ConfigEncrypter proxyProvideConfigEncrypter(DetailsModule instance,
      ApiClient apiClient) {
    // Static path for callers already holding an ApiClient; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createConfigEncrypter(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
