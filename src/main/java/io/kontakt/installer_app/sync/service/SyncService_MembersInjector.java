/*
 * Sets the provider field on a SyncService, which makes syncAdapterProvider usable in onCreate.
 */
package io.kontakt.installer_app.sync.service;

import io.kontakt.installer_app.sync.SyncAdapter;

import javax.inject.Provider;

public final class SyncService_MembersInjector {

  public static void injectSyncAdapterProvider(SyncService instance,
      Provider<SyncAdapter> syncAdapterProvider) {
    instance.syncAdapterProvider = syncAdapterProvider;
  }
}
