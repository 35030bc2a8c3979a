/*
 * Declares the subcomponent that injects the SyncService, which Dagger creates through the nested
 * AndroidInjector.Factory for that service.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.sync.service.SyncService;

public interface ActivityBindingModule_ContributeSyncService$SyncServiceSubcomponent extends AndroidInjector<SyncService> {
    public interface Factory extends AndroidInjector.Factory<SyncService> {
    }

}
