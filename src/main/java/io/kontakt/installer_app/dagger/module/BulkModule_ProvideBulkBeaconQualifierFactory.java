/*
 * Supplies a QueueQualifier by reading ApplicationSettings from its provider and handing the
 * module and settings to BulkModule.createQueueQualifier.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.bulk.domain.queue.QueueQualifier;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

public final class BulkModule_ProvideBulkBeaconQualifierFactory implements Factory<QueueQualifier> {
  @Override
  public QueueQualifier get() {
    // Reads the settings again on each call and builds a new qualifier every time, since nothing
    // in this class caches.
    return proxyProvideBulkBeaconQualifier(instance, applicationSettingsProvider.get());
  }

  private final BulkModule instance;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public BulkModule_ProvideBulkBeaconQualifierFactory(
      BulkModule instance,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.instance = instance;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public static QueueQualifier proxyProvideBulkBeaconQualifier(BulkModule instance,
      ApplicationSettings applicationSettings) {
    // Throws NullPointerException with this message if the module returns null.
    // createQueueQualifier always returns a new object, so this check does not fire with the
    // current module.
    return Preconditions.checkNotNull(instance.createQueueQualifier(applicationSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
