/*
 * Supplies an AppConfiguration by reading a Context from its provider and passing it to
 * ConfigurationModule.createAppConfiguration.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.configuration.AppConfiguration;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideAppConfigurationFactory implements Factory<AppConfiguration> {
  @Override
  public AppConfiguration get() {
    // No caching happens here. The @Singleton on the module method does not stop this factory from
    // building a new configuration on every call.
    return proxyProvideAppConfiguration(instance, contextProvider.get());
  }

  private final ConfigurationModule instance;

  private final Provider<Context> contextProvider;

  public ConfigurationModule_ProvideAppConfigurationFactory(ConfigurationModule instance,
      Provider<Context> contextProvider) {
    this.instance = instance;
    this.contextProvider = contextProvider;
  }

  public static ConfigurationModule_ProvideAppConfigurationFactory create(
      ConfigurationModule instance, Provider<Context> contextProvider) {
    return new ConfigurationModule_ProvideAppConfigurationFactory(instance, contextProvider);
  }

  public static AppConfiguration proxyProvideAppConfiguration(ConfigurationModule instance,
      Context context) {
    // Throws NullPointerException with this message when the module returns null, which the
    // module's current new expression never does.
    return Preconditions.checkNotNull(instance.createAppConfiguration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
