package com.kontakt.sdk.android.cloud.api.executor.configs;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.cloud.util.StringUtils;
import com.kontakt.sdk.android.common.model.DeviceType;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the pending configs of devices encrypted for them, written from the app's callers (the
 * SDK's own name is unknown): GET config/secure. Each config carries the secureRequest that is
 * written to the device.
 */
public class SecureConfigsRequestExecutor extends RequestExecutor<Configs> {

    private final ConfigsService service;
    private final Map<String, String> query = new LinkedHashMap<>();

    public SecureConfigsRequestExecutor(ConfigsService service) {
        this.service = service;
    }

    public SecureConfigsRequestExecutor withIds(String... uniqueIds) {
        return withIds(Arrays.asList(uniqueIds));
    }

    /**
     * Only configs for these devices (uniqueId=a,b). An empty collection removes the restriction.
     */
    public SecureConfigsRequestExecutor withIds(Collection<String> uniqueIds) {
        if (uniqueIds.isEmpty()) {
            query.remove("uniqueId");
        } else {
            query.put("uniqueId", StringUtils.join(uniqueIds, ","));
        }
        return this;
    }

    /**
     * Only configs for this kind of device (deviceType=GATEWAY).
     */
    public SecureConfigsRequestExecutor withType(DeviceType deviceType) {
        query.put("deviceType", deviceType.name());
        return this;
    }

    @Override
    protected Call<Configs> prepareCall() {
        return service.secure(new LinkedHashMap<>(query));
    }
}
