/*
 * Base for uploaders that wrap one SDK Config and push its secure response to the cloud. It
 * exposes the response time and a check for whether a response is present. Subclasses choose the
 * cloud request and the ContentProviderOperation to apply locally.
 */
package io.kontakt.installer_app.sync.manager.api.config_uploader;

import android.content.ContentProviderOperation;
import android.text.TextUtils;
import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Config;

import java.io.IOException;

public abstract class SecureResponseUploader {

    private static final String logTag = SecureResponseUploader.class.getSimpleName();

    /**
     * Set once in the constructor and read by both subclasses when building their operation and
     * cloud request.
     */
    protected final Config config;

    protected SecureResponseUploader(Config config) {
        this.config = config;
    }

    public long getResponseTime() {
        return config.getSecureResponseTime();
    }

    public boolean isResponseValid() {
        // TextUtils.isEmpty treats null and "" alike, so the result is true only when the config
        // carries a non-empty secure response, despite the variable's name.
        boolean shouldDelete = !TextUtils.isEmpty(config.getSecureResponse());
        Log.d(logTag, "Checking if config is good: " + config.getSecureResponse() + " with time: " + config.getSecureResponseTime() + " -> " + shouldDelete + " for uniqueId " + config.getUniqueId());
        return shouldDelete;
    }

    public abstract ContentProviderOperation buildOperation();

    public abstract void syncWithCloud(KontaktCloud cloud) throws IOException, KontaktCloudException;
}
