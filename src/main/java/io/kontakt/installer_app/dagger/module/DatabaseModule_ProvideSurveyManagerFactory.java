/*
 * Supplies a SurveyManager by getting a DatabaseSqlParser from its provider and passing it to
 * DatabaseModule.createSurveyManager.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.DatabaseSqlParser;
import io.kontakt.installer_app.database.survey.SurveyManager;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSurveyManagerFactory implements Factory<SurveyManager> {
  @Override
  public SurveyManager get() {
    // Each call requests a parser and builds a new SurveyManager around it. Whether that parser is
    // also new depends on the provider passed in.
    return proxyProvideSurveyManager(instance, databaseSqlParserProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<DatabaseSqlParser> databaseSqlParserProvider;

  public DatabaseModule_ProvideSurveyManagerFactory(DatabaseModule instance,
      Provider<DatabaseSqlParser> databaseSqlParserProvider) {
    this.instance = instance;
    this.databaseSqlParserProvider = databaseSqlParserProvider;
  }

  public static SurveyManager proxyProvideSurveyManager(DatabaseModule instance,
      DatabaseSqlParser databaseSqlParser) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createSurveyManager(databaseSqlParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
