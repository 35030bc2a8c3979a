/*
 * Static setters that assign each injected dependency to the matching package-visible field of a
 * DevicesLocationUpdateService. The fields must be set before initApi runs in onCreate, because it
 * reads configuration, gson and httpClient; the update task later reads appController,
 * dataProvider and databaseManager.
 */
package io.kontakt.installer_app.devices.service;

import com.google.gson.Gson;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;

import okhttp3.OkHttpClient;

public final class DevicesLocationUpdateService_MembersInjector {
  public static void injectConfiguration(DevicesLocationUpdateService instance,
      AppConfiguration configuration) {
    instance.configuration = configuration;
  }

  public static void injectAppController(DevicesLocationUpdateService instance,
      AppController appController) {
    instance.appController = appController;
  }

  public static void injectDataProvider(DevicesLocationUpdateService instance,
      DataProvider dataProvider) {
    instance.dataProvider = dataProvider;
  }

  public static void injectDatabaseManager(DevicesLocationUpdateService instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectGson(DevicesLocationUpdateService instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The target field is named httpClient, not okHttpClient.
   */
  public static void injectOkHttpClient(DevicesLocationUpdateService instance,
      OkHttpClient okHttpClient) {
    instance.httpClient = okHttpClient;
  }
}
