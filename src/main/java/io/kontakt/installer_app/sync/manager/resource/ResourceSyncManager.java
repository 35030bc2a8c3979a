/*
 * Routes a sync request to three per-resource managers for devices, firmware and configs. Each
 * manager gets its own API service and persistence service, all built over one provider client and
 * one query handler. initialize must run before any sync call, because it creates those managers.
 * sync then runs either a full pass or a single Resource, and syncBySourceIds limits all three
 * managers to the given source ids. SyncHelper's in-progress and performed flags are read by
 * SyncPerformers to choose a performer.
 */
package io.kontakt.installer_app.sync.manager.resource;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.kontakt.sdk.android.common.util.SDKPreconditions;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.dagger.Injector;
import io.kontakt.installer_app.database.async.KontaktAsyncQueryHandler;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.ConfigSyncManager;
import io.kontakt.installer_app.sync.manager.DeviceSyncManager;
import io.kontakt.installer_app.sync.manager.FirmwareSyncManager;
import io.kontakt.installer_app.sync.manager.SyncManager;
import io.kontakt.installer_app.sync.manager.api.ConfigApiService;
import io.kontakt.installer_app.sync.manager.api.DeviceApiService;
import io.kontakt.installer_app.sync.manager.api.FirmwareApiService;
import io.kontakt.installer_app.sync.manager.persistence.ConfigPersistenceService;
import io.kontakt.installer_app.sync.manager.persistence.DevicePersistenceService;
import io.kontakt.installer_app.sync.manager.persistence.FirmwarePersistenceService;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.util.Set;

import javax.inject.Inject;

public class ResourceSyncManager {
    /**
     * These stay null until initialize runs, and every sync method dereferences all three.
     */
    private DeviceSyncManager deviceSyncManager;
    private ConfigSyncManager configSyncManager;
    private FirmwareSyncManager firmwareSyncManager;

    @Inject AppController appController;
    @Inject ApiClient apiClient;
    @Inject SyncHelper syncHelper;
    @Inject SubscriptionChecker subscriptionChecker;
    @Inject FirmwareFileManager firmwareFileManager;
    @Inject Bus bus;

    public ResourceSyncManager(AppController appController,
                               ApiClient apiClient,
                               SyncHelper syncHelper,
                               SubscriptionChecker subscriptionChecker,
                               FirmwareFileManager firmwareFileManager,
                               Bus bus) {

        this.appController = appController;
        this.apiClient = apiClient;
        this.syncHelper = syncHelper;
        this.subscriptionChecker = subscriptionChecker;
        this.firmwareFileManager = firmwareFileManager;
        this.bus = bus;
    }

    /**
     * Pairs a config API service on apiClient.getCloud() with config persistence over the caller's
     * provider, then adds shared settings through copyParams. The device and firmware builders
     * follow the same pattern.
     */
    private void initConfigSync(SyncParams params, KontaktAsyncQueryHandler handler) {
        SyncManager.SyncParams specificParams = new SyncManager.SyncParams<>();

        specificParams.api = new ConfigApiService(appController, apiClient.getCloud());
        specificParams.persistence = new ConfigPersistenceService(params.provider, handler);

        copyParams(specificParams, params);

        configSyncManager = new ConfigSyncManager(specificParams, appController, subscriptionChecker, bus);
    }

    private void initDeviceSync(SyncParams params, KontaktAsyncQueryHandler handler) {
        SyncManager.SyncParams specificParams = new SyncManager.SyncParams<>();

        specificParams.api = new DeviceApiService(appController, apiClient.getCloud());
        specificParams.persistence = new DevicePersistenceService(params.provider, handler);

        copyParams(specificParams, params);

        deviceSyncManager = new DeviceSyncManager(specificParams, appController, bus);
    }

    private void initFirmwareSync(SyncParams params, KontaktAsyncQueryHandler handler) {
        SyncManager.SyncParams specificParams = new SyncManager.SyncParams<>();

        specificParams.api = new FirmwareApiService(appController, apiClient.getCloud());
        specificParams.persistence = new FirmwarePersistenceService(params.provider, handler);

        copyParams(specificParams, params);

        firmwareSyncManager = new FirmwareSyncManager(specificParams, appController, firmwareFileManager);
    }

    /**
     * Shares the request's extras Bundle and SyncResult by reference, so every manager sees the
     * same objects the caller passed in.
     */
    private void copyParams(SyncManager.SyncParams<?, ?> copy, SyncParams original) {
        copy.syncHelper = syncHelper;
        copy.extras = original.extras;
        copy.syncResult = original.syncResult;
    }

    private void syncResource(Resource resource) {
        // For ALL, devices sync first, then firmware, then configs.
        switch (resource) {
            case ALL:
                deviceSyncManager.syncLocalDevicesThenAll();
                firmwareSyncManager.syncAllFirmwares();
                configSyncManager.syncConfigs();
                break;
            case CONFIG:
                configSyncManager.syncConfigs();
                break;
            case FIRMWARE:
                firmwareSyncManager.syncAllFirmwares();
                break;
            case CHANGES:
                deviceSyncManager.pushPendingChanges();
                firmwareSyncManager.isSyncSkipped();
                configSyncManager.isSyncDisabled();
                break;
        }
    }

    /**
     * SyncNotifier broadcasts only between enable and disable, so in this class only a full pass
     * sends sync events.
     */
    private void runFullSync() {
        SyncNotifier.enable();

        // Devices are pulled first and their memory cache is persisted last, with firmware and
        // configs synced in between.
        syncHelper.setSyncInProgress(true);
        deviceSyncManager.pullDevices();
        firmwareSyncManager.syncFirmwaresNow();
        configSyncManager.resyncConfigs();
        deviceSyncManager.persistMemoryCacheDevices();

        // If the network or the account is gone by now, syncInProgress stays true and
        // syncPerformed is left unchanged, so SyncPerformers keeps choosing a first-time sync.
        if (canSyncNow()) {
            syncHelper.setSyncInProgress(false);
            syncHelper.setSyncPerformed(true);
        }

        SyncNotifier.disable();
    }

    /**
     * Returns true only when a network is available and AppController reports an account; the
     * network check runs first.
     */
    boolean canSyncNow() {
        if (!NetworkUtils.isNetworkAvailable(Injector.getComponent().getContext())) {
            return false;
        }

        return appController.hasAccount();
    }

    public void initialize(SyncParams params) {
        ContentResolver resolver = Injector.getComponent().getContext().getContentResolver();
        // Gives the calling thread a Looper before the handler is built. Looper.prepare throws if
        // the thread already has one, so initialize can succeed only once per thread.
        Looper.prepare();
        KontaktAsyncQueryHandler handler = new KontaktAsyncQueryHandler(resolver);

        initDeviceSync(params, handler);
        initConfigSync(params, handler);
        initFirmwareSync(params, handler);
    }

    public void syncBySourceIds(Set<String> sourceIds) {
        // A null set throws here before any manager runs; an empty set is passed on unchanged.
        SDKPreconditions.checkNotNull(sourceIds, "Source IDs cannot be null");

        deviceSyncManager.syncDevicesSubset(sourceIds);
        firmwareSyncManager.syncFirmwaresFor(sourceIds);
        configSyncManager.syncConfigsFor(sourceIds);
    }

    /**
     * When fullSync is true the resource is ignored; otherwise only that resource's branch in
     * syncResource runs.
     */
    public void sync(boolean fullSync, Resource resource) {
        if (fullSync) {
            runFullSync();
        } else {
            syncResource(resource);
        }
    }

    /**
     * Holds the sync call's provider client, result and extras, which are set only by create. Only
     * extras has a getter; the enclosing class reads the other two fields directly.
     */
    public static class SyncParams {
        private ContentProviderClient provider;
        private SyncResult syncResult;
        private Bundle extras;

        public static SyncParams create(ContentProviderClient provider, SyncResult syncResult, Bundle extras) {
            SyncParams params = new SyncParams();
            params.provider = provider;
            params.syncResult = syncResult;
            params.extras = extras;

            return params;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
