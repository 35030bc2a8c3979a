/*
 * Supplies a SyncHelper from one Context provider through AppModule.createSyncHelper, which builds
 * SyncHelperImpl. The helper it yields is an input to both the resource sync manager factory and
 * the SyncPerformers factory.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.sync.SyncHelper;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideSyncHelperFactory implements Factory<SyncHelper> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideSyncHelperFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppModule_ProvideSyncHelperFactory create(AppModule module,
            Provider<Context> contextProvider) {
        return new AppModule_ProvideSyncHelperFactory(module, contextProvider);
    }

    /**
     * A null from the module is turned into a NullPointerException with the fixed message.
     */
    public static SyncHelper provideSyncHelper(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.createSyncHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncHelper get() {
        return provideSyncHelper(module, contextProvider.get());
    }

}
