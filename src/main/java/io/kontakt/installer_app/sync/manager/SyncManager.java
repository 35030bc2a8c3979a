/*
 * Base for the sync managers: it takes the API service, persistence service, sync result, helper
 * and extras from SyncParams and provides shared checks. Subclasses gate work on canSync, which
 * needs both a network and an account, and cap retries through one failure counter per manager
 * instance. Sync tokens are kept as SyncHelper preferences keyed by the config or device content
 * URI.
 */
package io.kontakt.installer_app.sync.manager;

import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.dagger.Injector;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.api.ApiService;
import io.kontakt.installer_app.sync.manager.persistence.PersistenceService;

public abstract class SyncManager<Api extends ApiService, Persistence extends PersistenceService> {

    protected final Api api;
    protected final Persistence persistence;
    protected final SyncResult syncResult;
    protected final SyncHelper syncHelper;
    protected final Bundle extras;
    protected final AppController controller;
    /**
     * Shared by every retry loop of a subclass, so a count one loop leaves behind shortens the
     * next unless it is reset.
     */
    private int failureCount = 0;

    SyncManager(SyncParams<Api, Persistence> syncParams, AppController controller) {
        this.api = syncParams.api;
        this.persistence = syncParams.persistence;
        this.syncResult = syncParams.syncResult;
        this.syncHelper = syncParams.syncHelper;
        this.extras = syncParams.extras;
        this.controller = controller;
    }

    boolean canSync() {
        Context context = Injector.getComponent().getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }
        return controller.hasAccount();
    }

    /**
     * With a reset counter, a failing step runs at most six times: the checks at counts 1 to 5
     * pass, and 6 fails.
     */
    boolean canRetry() {
        return failureCount <= 5;
    }

    SDKOptional<String> getConfigSyncToken() {
        return syncHelper.getPreferenceValue(ConfigContract.contentUri);
    }

    SDKOptional<String> getDeviceSyncToken() {
        return syncHelper.getPreferenceValue(DeviceContract.contentUri);
    }

    /**
     * Read from the force_sync extra, which counts as false when absent.
     */
    boolean isForceSync() {
        return extras.getBoolean("force_sync", false);
    }

    void incrementFailureCount() {
        failureCount++;
    }

    void resetFailureCount() {
        failureCount = 0;
    }

    /**
     * A null token is ignored and the previous value is kept; saveDeviceSyncToken follows the same
     * rule.
     */
    void saveConfigSyncToken(String token) {
        if (token != null) {
            syncHelper.setPreferenceValue(ConfigContract.contentUri, token);
        }
    }

    void saveDeviceSyncToken(String token) {
        if (token != null) {
            syncHelper.setPreferenceValue(DeviceContract.contentUri, token);
        }
    }

    boolean isTimeoutError(KontaktCloudException e) {
        return e.getErrorCode() == 408;
    }

    /**
     * Plain holder with public fields; the constructor copies its references, so all fields must
     * be set before a manager is built.
     */
    public static class SyncParams<Api extends ApiService, Persistence extends PersistenceService> {
        public Api api;
        public Persistence persistence;
        public SyncResult syncResult;
        public SyncHelper syncHelper;
        public Bundle extras;
    }
}
