package com.kontakt.sdk.android.cloud.api;

import com.google.gson.Gson;
import com.kontakt.sdk.android.cloud.api.executor.devices.ApplySecureConfigsRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.devices.CredentialsRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.devices.DecryptResponsesRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.devices.DevicesFromUrlRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.devices.DevicesRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.devices.SyncArbitrarySecureConfigsRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.devices.UpdateDeviceRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.common.model.Config;

import java.util.Arrays;
import java.util.Collection;

/**
 * Replacement for the beacon SDK's devices API, written from the app's callers
 * (kontaktCloud.devices()): hands out one executor per device request.
 */
public class DevicesApi {

    private final DevicesService service;
    private final Gson gson;

    public DevicesApi(DevicesService service, Gson gson) {
        this.service = service;
        this.gson = gson;
    }

    public DevicesRequestExecutor fetch() {
        return new DevicesRequestExecutor(service);
    }

    /**
     * The next page a previous answer's searchMeta named.
     */
    public DevicesFromUrlRequestExecutor fetchFromUrl(String url) {
        return new DevicesFromUrlRequestExecutor(service, url);
    }

    public UpdateDeviceRequestExecutor update(String uniqueId) {
        return new UpdateDeviceRequestExecutor(service, gson, uniqueId);
    }

    public CredentialsRequestExecutor credentials(String... uniqueIds) {
        return credentials(Arrays.asList(uniqueIds));
    }

    public CredentialsRequestExecutor credentials(Collection<String> uniqueIds) {
        return new CredentialsRequestExecutor(service, uniqueIds);
    }

    public ApplySecureConfigsRequestExecutor applySecureConfigs(Config... configs) {
        return new ApplySecureConfigsRequestExecutor(service, Arrays.asList(configs));
    }

    public SyncArbitrarySecureConfigsRequestExecutor syncArbitrarySecureConfigs() {
        return new SyncArbitrarySecureConfigsRequestExecutor(service);
    }

    public DecryptResponsesRequestExecutor decryptResponses() {
        return new DecryptResponsesRequestExecutor(service);
    }
}
