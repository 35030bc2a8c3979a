/*
 * Creates the database layer. The device, config, firmware and arbitrary secure config
 * repositories are each made from a Context, and a DataProvider combines those four repositories.
 * A DatabaseManager, a DatabaseSqlParser made from a Context, and a SurveyManager built on that
 * parser complete the set. Every method builds a new object per call; five carry @Singleton, while
 * the manager, parser and survey manager are unscoped.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.DatabaseSqlParser;
import io.kontakt.installer_app.database.repository.ArbitrarySecureConfigRepository;
import io.kontakt.installer_app.database.repository.ArbitrarySecureConfigRepositoryImpl;
import io.kontakt.installer_app.database.repository.ConfigRepository;
import io.kontakt.installer_app.database.repository.ConfigRepositoryImpl;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.database.repository.DeviceRepository;
import io.kontakt.installer_app.database.repository.DeviceRepositoryImpl;
import io.kontakt.installer_app.database.repository.FirmwareRepository;
import io.kontakt.installer_app.database.repository.FirmwareRepositoryImpl;
import io.kontakt.installer_app.database.survey.SurveyManager;

import javax.inject.Singleton;

public class DatabaseModule {

    @Singleton
    ArbitrarySecureConfigRepository createArbitrarySecureConfigRepository(Context context) {
        return new ArbitrarySecureConfigRepositoryImpl(context);
    }

    @Singleton
    ConfigRepository createConfigRepository(Context context) {
        return new ConfigRepositoryImpl(context);
    }

    @Singleton
    DataProvider createDataProvider(DeviceRepository deviceRepository, ConfigRepository configRepository, FirmwareRepository firmwareRepository, ArbitrarySecureConfigRepository arbitrarySecureConfigRepository) {
        return new DataProvider(deviceRepository, configRepository, firmwareRepository, arbitrarySecureConfigRepository);
    }

    DatabaseManager createDatabaseManager() {
        return new DatabaseManager();
    }

    DatabaseSqlParser createDatabaseSqlParser(Context context) {
        return new DatabaseSqlParser(context);
    }

    @Singleton
    DeviceRepository createDeviceRepository(Context context) {
        return new DeviceRepositoryImpl(context);
    }

    @Singleton
    FirmwareRepository createFirmwareRepository(Context context) {
        return new FirmwareRepositoryImpl(context);
    }

    SurveyManager createSurveyManager(DatabaseSqlParser databaseSqlParser) {
        return new SurveyManager(databaseSqlParser);
    }
}
