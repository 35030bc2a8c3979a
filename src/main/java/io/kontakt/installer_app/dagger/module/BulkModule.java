/*
 * Builds the objects for bulk configuration. A queue qualifier and a proximity scanner are made
 * from application settings, and an updater from the database manager, config encrypter and data
 * provider. A presenter takes the scanner, qualifier, database manager, app controller and a
 * Provider of Updater. Each method returns a new instance on every call and keeps no state of its
 * own.
 */
package io.kontakt.installer_app.dagger.module;

import io.kontakt.installer_app.bulk.domain.bluetooth.BulkProximityScanner;
import io.kontakt.installer_app.bulk.domain.bluetooth.BulkProximityScannerImpl;
import io.kontakt.installer_app.bulk.domain.bluetooth.Updater;
import io.kontakt.installer_app.bulk.domain.queue.QueueQualifier;
import io.kontakt.installer_app.bulk.domain.queue.QueueQualifierImpl;
import io.kontakt.installer_app.bulk.presenter.BulkConfigurationPresenter;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

public class BulkModule {

    QueueQualifier createQueueQualifier(ApplicationSettings settings) {
        return new QueueQualifierImpl(settings);
    }

    /**
     * The Updater arrives as a Provider, not as an instance, so building the presenter builds no
     * Updater here. Any Updater comes from a later get on that provider.
     */
    BulkConfigurationPresenter createBulkConfigurationPresenter(BulkProximityScanner scanner, QueueQualifier qualifier, DatabaseManager manager, AppController controller, Provider<Updater> provider) {
        return new BulkConfigurationPresenter(scanner, qualifier, manager, controller, provider);
    }

    BulkProximityScanner createBulkProximityScanner(ProximityManagerFactory factory, ApplicationSettings settings) {
        return new BulkProximityScannerImpl(factory, settings);
    }

    Updater createUpdater(DatabaseManager manager, ConfigEncrypter encrypter, DataProvider provider) {
        return new Updater(manager, encrypter, provider);
    }
}
