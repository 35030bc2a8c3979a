/*
 * Adapts ApiModule.createLoginApiClient to Dagger's Factory interface: get() resolves an
 * OkHttpClient, Resources and AppConfiguration and hands them with the module to the static proxy,
 * which builds the LoginApiClient and throws a NullPointerException on null. The client passed in
 * comes from whatever Provider of OkHttpClient the component binds, such as the one backed by
 * createOkHttpClient.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.configuration.AppConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideLoginApiClientFactory implements Factory<LoginApiClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public ApiModule_ProvideLoginApiClientFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Resources> resourcesProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.resourcesProvider = resourcesProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static ApiModule_ProvideLoginApiClientFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Resources> resourcesProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ApiModule_ProvideLoginApiClientFactory(
        module, clientProvider, resourcesProvider, appConfigurationProvider);
  }

  /**
   * Static entry point a component can call with already resolved arguments; the null check stops
   * a missing client reaching injection sites.
   */
  public static LoginApiClient proxyProvideLoginApiClient(
      ApiModule instance,
      OkHttpClient client,
      Resources resources,
      AppConfiguration appConfiguration) {
    return Preconditions.checkNotNull(instance.createLoginApiClient(client, resources, appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginApiClient get() {
    // All three providers are queried on every call, so an unscoped OkHttpClient provider would
    // give each login client its own HTTP client.
    return proxyProvideLoginApiClient(
        module, clientProvider.get(), resourcesProvider.get(), appConfigurationProvider.get());
  }
}
