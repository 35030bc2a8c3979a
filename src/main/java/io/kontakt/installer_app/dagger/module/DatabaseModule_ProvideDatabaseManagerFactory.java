/*
 * Supplies a DatabaseManager through DatabaseModule.createDatabaseManager, which needs no inputs,
 * so the factory holds only the module.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.DatabaseManager;

public final class DatabaseModule_ProvideDatabaseManagerFactory implements Factory<DatabaseManager> {
  @Override
  public DatabaseManager get() {
    // Each call builds a new DatabaseManager, since the module method is unscoped.
    return proxyProvideDatabaseManager(instance);
  }

  private final DatabaseModule instance;

  public DatabaseModule_ProvideDatabaseManagerFactory(DatabaseModule instance) {
    this.instance = instance;
  }

  public static DatabaseModule_ProvideDatabaseManagerFactory create(DatabaseModule instance) {
    return new DatabaseModule_ProvideDatabaseManagerFactory(instance);
  }

  public static DatabaseManager proxyProvideDatabaseManager(DatabaseModule instance) {
    // Throws NullPointerException with the message if the module returns null.
    return Preconditions.checkNotNull(instance.createDatabaseManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
