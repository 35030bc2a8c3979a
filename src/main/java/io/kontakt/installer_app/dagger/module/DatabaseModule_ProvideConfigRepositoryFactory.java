/*
 * Supplies a ConfigRepository by reading a Context from its provider and passing it to
 * DatabaseModule.createConfigRepository.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.ConfigRepository;

import javax.inject.Provider;

public final class DatabaseModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  @Override
  public ConfigRepository get() {
    // The Context provider is queried on every call, and a new ConfigRepositoryImpl is built each
    // time.
    return proxyProvideConfigRepository(instance, contextProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideConfigRepositoryFactory(DatabaseModule instance,
      Provider<Context> contextProvider) {
    this.instance = instance;
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideConfigRepositoryFactory create(DatabaseModule instance,
      Provider<Context> contextProvider) {
    // Gives the same result as calling the constructor with these two arguments.
    return new DatabaseModule_ProvideConfigRepositoryFactory(instance, contextProvider);
  }

  public static ConfigRepository proxyProvideConfigRepository(DatabaseModule instance,
      Context context) {
    // Throws NullPointerException with the message if the module returns null instead of a
    // repository.
    return Preconditions.checkNotNull(instance.createConfigRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
