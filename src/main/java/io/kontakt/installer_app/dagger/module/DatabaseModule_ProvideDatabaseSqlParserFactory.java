/*
 * Supplies a DatabaseSqlParser by reading a Context from its provider and calling
 * DatabaseModule.createDatabaseSqlParser.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.DatabaseSqlParser;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseSqlParserFactory implements Factory<DatabaseSqlParser> {
  @Override
  public DatabaseSqlParser get() {
    // Each call gets the Context again and returns a new parser, because the module method has no
    // scope annotation.
    return proxyProvideDatabaseSqlParser(instance, contextProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseSqlParserFactory(DatabaseModule instance,
      Provider<Context> contextProvider) {
    this.instance = instance;
    this.contextProvider = contextProvider;
  }

  public static DatabaseSqlParser proxyProvideDatabaseSqlParser(DatabaseModule instance,
      Context context) {
    // Static path for callers that already hold a Context; a null parser raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createDatabaseSqlParser(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
