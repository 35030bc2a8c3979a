package com.kontakt.sdk.android.cloud.api.executor.firmwares;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.FirmwaresService;
import com.kontakt.sdk.android.cloud.response.paginated.Firmwares;
import com.kontakt.sdk.android.cloud.util.StringUtils;
import com.kontakt.sdk.android.common.model.FirmwareType;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the firmwares available for devices, written from the app's callers (the SDK's own name
 * is unknown): GET firmware?uniqueId=a,b. Each firmware lists the devices (deviceUniqueIds) of this
 * request it is meant for.
 */
public class FirmwaresRequestExecutor extends RequestExecutor<Firmwares> {

    private final FirmwaresService service;
    private final Map<String, String> query = new LinkedHashMap<>();

    public FirmwaresRequestExecutor(FirmwaresService service) {
        this.service = service;
    }

    public FirmwaresRequestExecutor forDevices(String... uniqueIds) {
        return forDevices(Arrays.asList(uniqueIds));
    }

    public FirmwaresRequestExecutor forDevices(Collection<String> uniqueIds) {
        query.put("uniqueId", StringUtils.join(uniqueIds, ","));
        return this;
    }

    /**
     * Only firmwares of this kind (type=SCHEDULED).
     */
    public FirmwaresRequestExecutor withType(FirmwareType type) {
        query.put("type", type.name());
        return this;
    }

    public FirmwaresRequestExecutor maxResult(int maxResult) {
        query.put("maxResult", String.valueOf(maxResult));
        return this;
    }

    @Override
    protected Call<Firmwares> prepareCall() {
        return service.fetch(new LinkedHashMap<>(query));
    }
}
