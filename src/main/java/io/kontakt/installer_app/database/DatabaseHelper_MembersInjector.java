/*
 * Static setters that write an injected survey manager and SQL parser straight into a
 * DatabaseHelper's package-visible fields.
 */
package io.kontakt.installer_app.database;

import io.kontakt.installer_app.database.survey.SurveyManager;

public final class DatabaseHelper_MembersInjector {
  public static void injectSurveyManager(DatabaseHelper instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  public static void injectSqlParser(DatabaseHelper instance,
      DatabaseSqlParser sqlParser) {
    instance.sqlParser = sqlParser;
  }
}
