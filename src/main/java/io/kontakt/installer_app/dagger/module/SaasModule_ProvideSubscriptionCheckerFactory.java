/*
 * Produces SubscriptionChecker objects by gathering four dependencies from their providers and
 * passing them, with the held SaasModule, to the module's createSubscriptionChecker. get()
 * resolves the Context, OkHttpClient, AppController and AppConfiguration in that order, then calls
 * the static provideSubscriptionChecker, which turns a null result into an exception. The factory
 * keeps no instance, so every get() call reaches the module again.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.saas.SubscriptionChecker;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SaasModule_ProvideSubscriptionCheckerFactory
    implements Factory<SubscriptionChecker> {
  private final SaasModule module;
  /**
   * Providers are stored instead of values, so dependencies are resolved at each get() and not
   * when the factory is constructed.
   */
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<AppController> appControllerProvider;
  private final Provider<AppConfiguration> appConfigurationProvider;
  public SaasModule_ProvideSubscriptionCheckerFactory(
      SaasModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppController> appControllerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appControllerProvider = appControllerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public SubscriptionChecker get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // and a provider that throws stops the later ones from being queried.
    return provideSubscriptionChecker(module, contextProvider.get(), okHttpClientProvider.get(), appControllerProvider.get(), appConfigurationProvider.get());
  }
  public static SaasModule_ProvideSubscriptionCheckerFactory create(SaasModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppController> appControllerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new SaasModule_ProvideSubscriptionCheckerFactory(module, contextProvider, okHttpClientProvider, appControllerProvider, appConfigurationProvider);
  }
  public static SubscriptionChecker provideSubscriptionChecker(
      SaasModule instance,
      Context context,
      OkHttpClient okHttpClient,
      AppController appController,
      AppConfiguration appConfiguration) {
    // A null from createSubscriptionChecker makes checkNotNull throw NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.createSubscriptionChecker(context, okHttpClient, appController, appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
