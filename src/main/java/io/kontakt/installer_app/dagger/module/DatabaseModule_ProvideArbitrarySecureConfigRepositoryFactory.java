/*
 * Supplies an ArbitrarySecureConfigRepository by taking a Context from its provider and calling
 * DatabaseModule.createArbitrarySecureConfigRepository, which returns a new
 * ArbitrarySecureConfigRepositoryImpl.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.ArbitrarySecureConfigRepository;

import javax.inject.Provider;

public final class DatabaseModule_ProvideArbitrarySecureConfigRepositoryFactory implements Factory<ArbitrarySecureConfigRepository> {
  @Override
  public ArbitrarySecureConfigRepository get() {
    // Creates a new repository on every call; the @Singleton on the module method has no effect
    // inside this factory.
    return proxyProvideArbitrarySecureConfigRepository(instance, contextProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideArbitrarySecureConfigRepositoryFactory(DatabaseModule instance,
      Provider<Context> contextProvider) {
    this.instance = instance;
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideArbitrarySecureConfigRepositoryFactory create(
      DatabaseModule instance, Provider<Context> contextProvider) {
    // Static construction helper, equivalent to calling the constructor with the same two
    // arguments.
    return new DatabaseModule_ProvideArbitrarySecureConfigRepositoryFactory(instance, contextProvider);
  }

  public static ArbitrarySecureConfigRepository proxyProvideArbitrarySecureConfigRepository(
      DatabaseModule instance, Context context) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createArbitrarySecureConfigRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
