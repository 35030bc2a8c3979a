/*
 * Adapts ApiModule.createRetrofit to Dagger's Factory interface: get() resolves an OkHttpClient, a
 * Gson and an AppConfiguration, then the static proxy passes them to the module, which wires the
 * base URL, Gson converter and client into a Retrofit. A null result becomes a
 * NullPointerException, so OrderApi factories downstream always receive a Retrofit.
 */
package io.kontakt.installer_app.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.configuration.AppConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static ApiModule_ProvideRetrofitFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ApiModule_ProvideRetrofitFactory(
        module, clientProvider, gsonProvider, appConfigurationProvider);
  }

  /**
   * Static entry point so a component can build Retrofit from already resolved arguments without a
   * factory instance.
   */
  public static Retrofit proxyProvideRetrofit(
      ApiModule instance, OkHttpClient client, Gson gson, AppConfiguration appConfiguration) {
    return Preconditions.checkNotNull(instance.createRetrofit(client, gson, appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Providers are called in order client, Gson, configuration on every call, and no Retrofit is
    // stored, so each call builds a new one.
    return proxyProvideRetrofit(
        module, clientProvider.get(), gsonProvider.get(), appConfigurationProvider.get());
  }
}
