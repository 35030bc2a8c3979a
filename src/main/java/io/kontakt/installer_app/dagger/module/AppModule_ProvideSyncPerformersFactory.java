/*
 * Produces the SyncPerformers bundle by reading a SyncHelper and a ResourceSyncManager from
 * providers and passing them to AppModule.createSyncPerformers. It sits between the helper and
 * resource-sync factories, which produce its inputs, and the SyncAdapter factory, which consumes
 * its result. get reads both providers and hands off to the static provideSyncPerformers.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideSyncPerformersFactory implements Factory<SyncPerformers> {
    private final AppModule module;
    private final Provider<SyncHelper> syncHelperProvider;
    private final Provider<ResourceSyncManager> resourceSyncManagerProvider;

    public AppModule_ProvideSyncPerformersFactory(AppModule module,
            Provider<SyncHelper> syncHelperProvider,
            Provider<ResourceSyncManager> resourceSyncManagerProvider) {
        this.module = module;
        this.syncHelperProvider = syncHelperProvider;
        this.resourceSyncManagerProvider = resourceSyncManagerProvider;
    }

    public static AppModule_ProvideSyncPerformersFactory create(AppModule module,
            Provider<SyncHelper> syncHelperProvider,
            Provider<ResourceSyncManager> resourceSyncManagerProvider) {
        return new AppModule_ProvideSyncPerformersFactory(module, syncHelperProvider,
                resourceSyncManagerProvider);
    }

    /**
     * The static method is the single path for the module call, and a null result throws
     * NullPointerException with the fixed message.
     */
    public static SyncPerformers provideSyncPerformers(AppModule instance, SyncHelper syncHelper,
            ResourceSyncManager resourceSyncManager) {
        return Preconditions.checkNotNull(
                instance.createSyncPerformers(syncHelper, resourceSyncManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncPerformers get() {
        return provideSyncPerformers(module, syncHelperProvider.get(), resourceSyncManagerProvider
                .get());
    }

}
