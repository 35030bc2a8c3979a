/*
 * Builds LogLimiter instances for the dependency graph. get() first pulls a DatabaseManager from
 * its provider, then hands it and the held LogModule to the static provideLogLimiter, which calls
 * createLogLimiter and refuses null. create() is a static way to build the factory from the same
 * two inputs.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;

import javax.inject.Provider;

public final class LogModule_ProvideLogLimiterFactory implements Factory<LogLimiter> {
  private final LogModule module;
  private final Provider<DatabaseManager> databaseManagerProvider;
  public LogModule_ProvideLogLimiterFactory(
      LogModule module, Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public LogLimiter get() {
    // The DatabaseManager provider is queried on every call, so each LogLimiter gets whatever
    // instance that provider yields at that moment.
    return provideLogLimiter(module, databaseManagerProvider.get());
  }
  public static LogModule_ProvideLogLimiterFactory create(LogModule module,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new LogModule_ProvideLogLimiterFactory(module, databaseManagerProvider);
  }
  public static LogLimiter provideLogLimiter(LogModule instance, DatabaseManager databaseManager) {
    return Preconditions.checkNotNull(instance.createLogLimiter(databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
