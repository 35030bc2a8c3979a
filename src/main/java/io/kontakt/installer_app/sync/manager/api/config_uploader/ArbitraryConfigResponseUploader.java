/*
 * Uploads one device config's secure response through the cloud client's arbitrary secure config
 * sync, and builds the local delete operation for the stored record made from that same config.
 * Both methods read the config held by the base class, so the cloud call and the local delete
 * refer to the same device.
 */
package io.kontakt.installer_app.sync.manager.api.config_uploader;

import android.content.ContentProviderOperation;
import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.database.contentvalues.ArbitrarySecureResponseContentValues;

import java.io.IOException;

public class ArbitraryConfigResponseUploader extends SecureResponseUploader {

    private static final String logTag2 = ArbitraryConfigResponseUploader.class.getSimpleName();

    public ArbitraryConfigResponseUploader(Config config) {
        super(config);
    }

    @Override
    public ContentProviderOperation buildOperation() {
        // The delete targets the arbitrary secure response row whose content values are derived
        // from this config, so the local copy can be removed once its response has been handled.
        return ArbitrarySecureResponseContentValues.fromConfig(config).buildDeleteOperation();
    }

    @Override
    public void syncWithCloud(KontaktCloud cloud) throws IOException, KontaktCloudException {
        Log.d(logTag2, "Syncing arbitrary config for: " + config.getSecureResponse() + " for " + config.getUniqueId());
        // Only this one config is sent; the cloud SDK throws IOException or KontaktCloudException
        // on failure, so the second log line is reached only after a successful call.
        cloud.devices().syncArbitrarySecureConfigs().withConfigs(config).execute();
        Log.d(logTag2, "Synced arbitrary config");
    }
}
