/*
 * Adapts ApiModule.createOrderApi to Dagger's Factory interface: get() resolves a Retrofit from
 * its provider and the static proxy asks the module to create the OrderApi service from it,
 * throwing if null comes back.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.order.data.OrderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOrderApiFactory implements Factory<OrderApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOrderApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideOrderApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOrderApiFactory(module, retrofitProvider);
  }

  public static OrderApi proxyProvideOrderApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createOrderApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderApi get() {
    // The Retrofit provider is resolved on every call, so the OrderApi's base URL and converters
    // follow whichever Retrofit it returns.
    return proxyProvideOrderApi(module, retrofitProvider.get());
  }
}
