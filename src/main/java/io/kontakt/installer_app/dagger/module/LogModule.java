/*
 * Binds LogLimiter to a LogLimiterImpl built around the injected DatabaseManager.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.Module;
import dagger.Provides;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;
import io.kontakt.installer_app.logviewer.domain.LogLimiterImpl;

@Module
public class LogModule {

    /**
     * No scope annotation is present, so each request for a LogLimiter builds a fresh
     * LogLimiterImpl.
     */
    @Provides public LogLimiter createLogLimiter(DatabaseManager databaseManager) {
        return new LogLimiterImpl(databaseManager);
    }
}
