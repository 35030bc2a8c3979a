/*
 * Builds a ResourceSyncManager, the AppModule object with the most inputs, from six of them: app
 * controller, API client, sync helper, subscription checker, firmware file manager and event bus.
 * Each input comes from its own Provider held in a final field. get reads all six and passes them,
 * with the module, to the static provideResourceSyncManager, which calls
 * AppModule.createResourceSyncManager and rejects a null result. The manager this yields is in
 * turn an input to the SyncPerformers factory.
 */
package io.kontakt.installer_app.dagger.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideResourceSyncManagerFactory implements Factory<ResourceSyncManager> {
    private final AppModule module;
    private final Provider<AppController> appControllerProvider;
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<SyncHelper> syncHelperProvider;
    private final Provider<SubscriptionChecker> subscriptionCheckerProvider;
    private final Provider<FirmwareFileManager> firmwareFileManagerProvider;
    private final Provider<Bus> busProvider;

    /**
     * Only stores references, and no provider is read until get runs.
     */
    public AppModule_ProvideResourceSyncManagerFactory(
            AppModule module, Provider<AppController> appControllerProvider,
            Provider<ApiClient> apiClientProvider, Provider<SyncHelper> syncHelperProvider,
            Provider<SubscriptionChecker> subscriptionCheckerProvider,
            Provider<FirmwareFileManager> firmwareFileManagerProvider,
            Provider<Bus> busProvider) {
        this.module = module;
        this.appControllerProvider = appControllerProvider;
        this.apiClientProvider = apiClientProvider;
        this.syncHelperProvider = syncHelperProvider;
        this.subscriptionCheckerProvider = subscriptionCheckerProvider;
        this.firmwareFileManagerProvider = firmwareFileManagerProvider;
        this.busProvider = busProvider;
    }

    public static AppModule_ProvideResourceSyncManagerFactory create(
            AppModule module, Provider<AppController> appControllerProvider,
            Provider<ApiClient> apiClientProvider, Provider<SyncHelper> syncHelperProvider,
            Provider<SubscriptionChecker> subscriptionCheckerProvider,
            Provider<FirmwareFileManager> firmwareFileManagerProvider,
            Provider<Bus> busProvider) {
        return new AppModule_ProvideResourceSyncManagerFactory(
                module, appControllerProvider, apiClientProvider, syncHelperProvider,
                subscriptionCheckerProvider, firmwareFileManagerProvider, busProvider);
    }

    /**
     * Preconditions.checkNotNull turns a null manager into a NullPointerException carrying the
     * fixed message, so consumers never receive null from here.
     */
    public static ResourceSyncManager provideResourceSyncManager(
            AppModule instance, AppController appController, ApiClient apiClient,
            SyncHelper syncHelper, SubscriptionChecker subscriptionChecker,
            FirmwareFileManager firmwareFileManager,
            Bus bus) {
        return Preconditions.checkNotNull(instance
                .createResourceSyncManager(appController, apiClient, syncHelper,
                        subscriptionChecker, firmwareFileManager, bus), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourceSyncManager get() {
        return provideResourceSyncManager(
                module, appControllerProvider.get(), apiClientProvider.get(), syncHelperProvider
                        .get(), subscriptionCheckerProvider.get(), firmwareFileManagerProvider.get(),
                busProvider.get());
    }
}
