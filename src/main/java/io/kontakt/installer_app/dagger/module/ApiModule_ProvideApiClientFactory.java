/*
 * Adapts ApiModule.createApiClient to Dagger's Factory interface: get() resolves the App and
 * AppConfiguration providers and hands them with the module to the static proxy, which builds the
 * ApiClient and throws a NullPointerException if the module returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.configuration.AppConfiguration;

import javax.inject.Provider;

public final class ApiModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final ApiModule module;

  private final Provider<App> appProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public ApiModule_ProvideApiClientFactory(
      ApiModule module,
      Provider<App> appProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static ApiModule_ProvideApiClientFactory create(
      ApiModule module,
      Provider<App> appProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ApiModule_ProvideApiClientFactory(module, appProvider, appConfigurationProvider);
  }

  /**
   * Static so a component can build the client without this factory; each call reaches
   * createApiClient, which logs and constructs a new ApiClientImpl.
   */
  public static ApiClient proxyProvideApiClient(
      ApiModule instance, App app, AppConfiguration appConfiguration) {
    return Preconditions.checkNotNull(instance.createApiClient(app, appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiClient get() {
    // Providers are resolved on every call and nothing is cached here, so the module's @Singleton
    // only takes effect through a scoping wrapper in the component.
    return proxyProvideApiClient(module, appProvider.get(), appConfigurationProvider.get());
  }
}
