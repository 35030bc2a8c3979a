/*
 * Uploads a pending secure config to the cloud and, for the local side, supplies an operation from
 * SyncNotNeededMarker that flags the device's unique id as not needing sync. The marker is
 * injected at construction, and the config comes from the base class. Both methods therefore act
 * on the same device id.
 */
package io.kontakt.installer_app.sync.manager.api.config_uploader;

import android.content.ContentProviderOperation;
import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.sync.manager.persistence.helper.SyncNotNeededMarker;

import java.io.IOException;

public class PendingConfigResponseUploader extends SecureResponseUploader {

    private static final String logTag3 = PendingConfigResponseUploader.class.getSimpleName();

    private final SyncNotNeededMarker notNeededMarker;

    public PendingConfigResponseUploader(Config config, SyncNotNeededMarker notNeededMarker) {
        super(config);
        this.notNeededMarker = notNeededMarker;
    }

    @Override
    public ContentProviderOperation buildOperation() {
        // Only the first operation returned by the marker is used, so this relies on the marker
        // producing at least one operation for the id.
        return notNeededMarker.buildMarkOperations(config.getUniqueId()).get(0);
    }

    @Override
    public void syncWithCloud(KontaktCloud cloud) throws IOException, KontaktCloudException {
        Log.d(logTag3, "Syncing pending config for: " + config.getSecureResponse() + " for " + config.getUniqueId());
        // Unlike the arbitrary uploader, this applies the config through applySecureConfigs rather
        // than the arbitrary-config sync endpoint.
        cloud.devices().applySecureConfigs(config).execute();
        Log.d(logTag3, "Synced pending config");
    }
}
