package com.kontakt.sdk.android.cloud.api.executor.configs;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.cloud.util.StringUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the secure request that makes a device report its whole configuration, written from the
 * app's callers (the SDK's own name is unknown): GET config/readall?uniqueId=a. Each config
 * carries that request as its secureRequest.
 */
public class ReadAllConfigsRequestExecutor extends RequestExecutor<Configs> {

    private final ConfigsService service;
    private final Map<String, String> query = new LinkedHashMap<>();

    public ReadAllConfigsRequestExecutor(ConfigsService service) {
        this.service = service;
    }

    public ReadAllConfigsRequestExecutor withIds(String... uniqueIds) {
        query.put("uniqueId", StringUtils.join(Arrays.asList(uniqueIds), ","));
        return this;
    }

    @Override
    protected Call<Configs> prepareCall() {
        return service.readAll(new LinkedHashMap<>(query));
    }
}
