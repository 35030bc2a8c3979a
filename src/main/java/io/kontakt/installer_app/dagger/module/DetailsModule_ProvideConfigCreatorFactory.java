/*
 * Supplies a ConfigCreator by reading an ApiClient from its provider and passing it to
 * DetailsModule.createConfigCreator, which returns a ConfigCreatorImpl.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.domain.config.ConfigCreator;

import javax.inject.Provider;

public final class DetailsModule_ProvideConfigCreatorFactory implements Factory<ConfigCreator> {
  @Override
  public ConfigCreator get() {
    // The ApiClient provider is read each time, and each call yields a new ConfigCreator.
    return proxyProvideConfigCreator(instance, apiClientProvider.get());
  }

  private final DetailsModule instance;

  private final Provider<ApiClient> apiClientProvider;

  public DetailsModule_ProvideConfigCreatorFactory(DetailsModule instance,
      Provider<ApiClient> apiClientProvider) {
    this.instance = instance;
    this.apiClientProvider = apiClientProvider;
  }

  public static ConfigCreator proxyProvideConfigCreator(DetailsModule instance,
      ApiClient apiClient) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.createConfigCreator(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
