/*
 * Supplies OrderPresenter instances to Dagger. The component keeps the factory that create builds
 * and calls get. get takes one AppController, one AppConfiguration and one OrderApi from the
 * providers and hands them to the presenter's constructor through newInstance.
 */
package io.kontakt.installer_app.order;

import dagger.internal.Factory;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.order.data.OrderApi;

import javax.inject.Provider;

/**
 * Builds an OrderPresenter from its three constructor dependencies, read from their providers on
 * every get(). Scoping is left to the component, which wraps this factory in DoubleCheck.
 */
public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<AppController> appControllerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<OrderApi> orderApiProvider;

  public OrderPresenter_Factory(Provider<AppController> appControllerProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<OrderApi> orderApiProvider) {
    this.appControllerProvider = appControllerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public OrderPresenter get() {
    // The providers are read in the constructor's argument order. Each call builds a new
    // presenter, so any sharing of instances comes from the providers or from a wrapper around
    // this factory.
    return newInstance(appControllerProvider.get(), appConfigurationProvider.get(), orderApiProvider.get());
  }

  public static OrderPresenter_Factory create(Provider<AppController> appControllerProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<OrderApi> orderApiProvider) {
    return new OrderPresenter_Factory(appControllerProvider, appConfigurationProvider, orderApiProvider);
  }

  /**
   * newInstance skips the providers, so code that already holds the three dependencies can build a
   * presenter with it directly.
   */
  public static OrderPresenter newInstance(AppController appController,
      AppConfiguration appConfiguration, OrderApi orderApi) {
    return new OrderPresenter(appController, appConfiguration, orderApi);
  }
}
