package io.kontakt.installer_app.common.domain.bluetooth.configuration;

import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.DeviceType;

import io.kontakt.installer_app.common.http.ApiClient;

import java.io.IOException;
import java.util.List;

/**
 * Turns the settings of a Config into a secure config for one beacon: the config is created in the
 * cloud as the beacon's pending config, then the secure version (carrying the encrypted request
 * the device applies) is read back. Both requests are blocking, so callers run this off the main
 * thread; the listener is called on that same thread.
 */
public class SecureConfigCreator {

    private static final String TAG = SecureConfigCreator.class.getSimpleName();

    /**
     * Stands in for the HTTP status when the request failed before any response arrived.
     */
    private static final int NO_RESPONSE_CODE = -1;

    private final ApiClient apiClient;

    public SecureConfigCreator(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Outcome of createSecureConfig. Exactly one of onConfigCreated and onConfigFailed is called;
     * onConfigFailed forwards to onError unless it is overridden.
     */
    public interface Listener {

        /**
         * The secure config, ready to be written to the device.
         */
        void onConfigCreated(Config config);

        /**
         * The cloud refused or could not be reached; null when the cloud answered without a
         * secure config for the device.
         */
        default void onConfigFailed(KontaktCloudException exception) {
            onError(exception);
        }

        default void onError(KontaktCloudException exception) {
            Log.e(TAG, "Secure config not created", exception);
        }
    }

    /**
     * Creates the pending config for the device and hands its secure version to the listener. The
     * given config is not changed; its unique id, if any, is replaced by uniqueId.
     */
    public void createSecureConfig(String uniqueId, Config config, Listener listener) {
        KontaktCloud cloud = apiClient.getCloud();
        Config request = new Config.Builder().uniqueId(uniqueId).build();
        request.applyConfig(config);

        Config secureConfig;
        try {
            cloud.configs()
                    .create(request)
                    .forDevices(uniqueId)
                    .withType(DeviceType.BEACON)
                    .execute();
            Configs secureConfigs = cloud.configs()
                    .secure()
                    .withIds(uniqueId)
                    .execute();
            secureConfig = findSecureConfig(uniqueId, secureConfigs);
        } catch (KontaktCloudException e) {
            listener.onConfigFailed(e);
            return;
        } catch (IOException e) {
            listener.onConfigFailed(new KontaktCloudException(
                    "Connection error: " + e.getMessage(), NO_RESPONSE_CODE));
            return;
        }

        if (secureConfig == null) {
            Log.w(TAG, "No secure config returned for " + uniqueId);
            listener.onConfigFailed(null);
        } else {
            listener.onConfigCreated(secureConfig);
        }
    }

    /**
     * The first secure config of the device, or null when the response has none.
     */
    private static Config findSecureConfig(String uniqueId, Configs configs) {
        List<Config> content = configs == null ? null : configs.getContent();
        if (content == null) {
            return null;
        }
        for (Config candidate : content) {
            if (uniqueId.equals(candidate.getUniqueId()) && candidate.isSecureConfig()) {
                return candidate;
            }
        }
        return null;
    }
}
