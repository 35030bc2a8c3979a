package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.cloud.util.StringUtils;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.OrderBy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Replacement for the beacon SDK's DevicesRequestExecutor, written from the app's callers: one page
 * of the manager's devices, GET device. Without any parameter the cloud lists all devices.
 */
public class DevicesRequestExecutor extends RequestExecutor<Devices> {

    private final DevicesService service;
    private final Map<String, String> query = new LinkedHashMap<>();
    private String eTag;

    public DevicesRequestExecutor(DevicesService service) {
        this.service = service;
    }

    public DevicesRequestExecutor withIds(String... uniqueIds) {
        return withIds(Arrays.asList(uniqueIds));
    }

    /**
     * Only these devices (uniqueId=a,b). An empty collection removes the restriction.
     */
    public DevicesRequestExecutor withIds(Collection<String> uniqueIds) {
        if (uniqueIds.isEmpty()) {
            query.remove("uniqueId");
        } else {
            query.put("uniqueId", StringUtils.join(uniqueIds, ","));
        }
        return this;
    }

    /**
     * A filter expression sent as is in "q", e.g. "mac==AA:BB:CC:DD:EE:FF" or conditions joined
     * with "&" such as "model==PORTAL_LIGHT&deviceType==GATEWAY".
     */
    public DevicesRequestExecutor filter(String filter) {
        query.put("q", filter);
        return this;
    }

    /**
     * Only devices the manager has one of these access levels to (access=OWNER,SUPERVISOR).
     */
    public DevicesRequestExecutor access(Access... access) {
        List<String> names = new ArrayList<>();
        for (Access level : access) {
            names.add(level.name());
        }
        query.put("access", StringUtils.join(names, ","));
        return this;
    }

    public DevicesRequestExecutor orderBy(OrderBy orderBy, Order order) {
        query.put("orderBy", orderBy.name());
        query.put("order", order.name());
        return this;
    }

    public DevicesRequestExecutor maxResult(int maxResult) {
        query.put("maxResult", String.valueOf(maxResult));
        return this;
    }

    /**
     * Sent as If-None-Match; when nothing changed since, the cloud answers 304 and execute throws
     * KontaktCloudException with error code 304.
     */
    public DevicesRequestExecutor eTag(String eTag) {
        this.eTag = eTag;
        return this;
    }

    @Override
    protected Call<Devices> prepareCall() {
        return service.fetch(new LinkedHashMap<>(query), eTag);
    }
}
