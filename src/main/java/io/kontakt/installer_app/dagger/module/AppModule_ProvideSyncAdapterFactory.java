/*
 * Creates the SyncAdapter from a Context, the AppController, a LogLimiter and the SyncPerformers
 * bundle, each read from its own Provider and passed to AppModule.createSyncAdapter. In AppModule,
 * SyncPerformers is itself built from the sync helper and the resource sync manager. get reads the
 * providers and hands off to the static provideSyncAdapter, which holds the module call and the
 * null check.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;
import io.kontakt.installer_app.sync.SyncAdapter;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideSyncAdapterFactory implements Factory<SyncAdapter> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppController> appControllerProvider;
    private final Provider<LogLimiter> logLimiterProvider;
    private final Provider<SyncPerformers> syncPerformersProvider;

    public AppModule_ProvideSyncAdapterFactory(AppModule module,
            Provider<Context> contextProvider,
            Provider<AppController> appControllerProvider,
            Provider<LogLimiter> logLimiterProvider,
            Provider<SyncPerformers> syncPerformersProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appControllerProvider = appControllerProvider;
        this.logLimiterProvider = logLimiterProvider;
        this.syncPerformersProvider = syncPerformersProvider;
    }

    public static AppModule_ProvideSyncAdapterFactory create(AppModule module,
            Provider<Context> contextProvider,
            Provider<AppController> appControllerProvider,
            Provider<LogLimiter> logLimiterProvider,
            Provider<SyncPerformers> syncPerformersProvider) {
        return new AppModule_ProvideSyncAdapterFactory(module, contextProvider,
                appControllerProvider, logLimiterProvider, syncPerformersProvider);
    }

    /**
     * Throws NullPointerException with the fixed message if the module returns null.
     */
    public static SyncAdapter provideSyncAdapter(
            AppModule instance, Context context, AppController appController,
            LogLimiter logLimiter, SyncPerformers syncPerformers) {
        return Preconditions.checkNotNull(instance
                .createSyncAdapter(context, appController, logLimiter, syncPerformers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncAdapter get() {
        return provideSyncAdapter(
                module, contextProvider.get(), appControllerProvider.get(), logLimiterProvider.get(),
                syncPerformersProvider.get());
    }

}
