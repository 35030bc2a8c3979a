package com.kontakt.sdk.android.cloud.api.executor.configs;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.cloud.util.StringUtils;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.OrderBy;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Replacement for the beacon SDK's ConfigsRequestExecutor, written from the app's callers: one page
 * of the pending configs the manager created for devices, GET config.
 */
public class ConfigsRequestExecutor extends RequestExecutor<Configs> {

    private final ConfigsService service;
    private final Map<String, String> query = new LinkedHashMap<>();
    private String eTag;

    public ConfigsRequestExecutor(ConfigsService service) {
        this.service = service;
    }

    /**
     * Only configs for this kind of device (deviceType=BEACON).
     */
    public ConfigsRequestExecutor type(DeviceType deviceType) {
        query.put("deviceType", deviceType.name());
        return this;
    }

    public ConfigsRequestExecutor withIds(String... uniqueIds) {
        return withIds(Arrays.asList(uniqueIds));
    }

    /**
     * Only configs for these devices (uniqueId=a,b). An empty collection removes the restriction.
     */
    public ConfigsRequestExecutor withIds(Collection<String> uniqueIds) {
        if (uniqueIds.isEmpty()) {
            query.remove("uniqueId");
        } else {
            query.put("uniqueId", StringUtils.join(uniqueIds, ","));
        }
        return this;
    }

    public ConfigsRequestExecutor orderBy(OrderBy orderBy, Order order) {
        query.put("orderBy", orderBy.name());
        query.put("order", order.name());
        return this;
    }

    /**
     * Sent as If-None-Match; when nothing changed since, the cloud answers 304 and execute throws
     * KontaktCloudException with error code 304.
     */
    public ConfigsRequestExecutor eTag(String eTag) {
        this.eTag = eTag;
        return this;
    }

    @Override
    protected Call<Configs> prepareCall() {
        return service.fetch(new LinkedHashMap<>(query), eTag);
    }
}
