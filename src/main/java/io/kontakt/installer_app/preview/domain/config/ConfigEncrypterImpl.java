/*
 * Encrypts a Config by looking up its secure counterpart in the cloud by unique ID. The secure
 * request from the first match is copied into the caller's own Config object. That same object is
 * then returned through the callback. Cloud failures and empty results both end in
 * Callback.onError.
 */
package io.kontakt.installer_app.preview.domain.config;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.common.http.ApiClient;

public class ConfigEncrypterImpl implements ConfigEncrypter {

    private final KontaktCloud cloud;

    public ConfigEncrypterImpl(final ApiClient apiClient) {
        this.cloud = apiClient.getCloud();
    }

    @Override
    public void encrypt(final Config config, final Callback callback) {
        // A missing unique ID is rejected synchronously with an exception, before any network
        // call, instead of through the callback.
        String configId = config.getUniqueId();
        if (configId == null) {
            throw new IllegalArgumentException("Config must have unique ID");
        }

        // Requests the secure configs filtered to this one ID; the response arrives later on the
        // callback.
        cloud.configs()
                .secure()
                .withIds(configId)
                .execute(new CloudCallback<Configs>() {
                    @Override
                    public void onSuccess(final Configs response, final CloudHeaders headers) {
                        // An empty result is reported as a NO_RESPONSE CloudError naming the ID,
                        // so callers handle it like any cloud error.
                        if (response.getContent().isEmpty()) {
                            callback.onError(new CloudError("No secure config for " + configId, CloudError.NO_RESPONSE));
                            return;
                        }
                        Config secureConfig = response.getContent().get(0);
                        // The passed-in config is mutated in place, so the caller's reference
                        // already holds the secure request when onEncrypted fires.
                        config.applySecureRequest(secureConfig.getSecureRequest());
                        callback.onEncrypted(config);
                    }

                    @Override
                    public void onError(final CloudError error) {
                        callback.onError(error);
                    }
                });
    }
}
