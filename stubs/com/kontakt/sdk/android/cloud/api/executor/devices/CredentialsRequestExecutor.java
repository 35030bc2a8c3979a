package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.cloud.response.paginated.CredentialsList;
import com.kontakt.sdk.android.cloud.util.StringUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the passwords of devices, written from the app's callers (the SDK's own name is
 * unknown): GET device/credentials?uniqueId=a,b.
 */
public class CredentialsRequestExecutor extends RequestExecutor<CredentialsList> {

    private final DevicesService service;
    private final Map<String, String> query = new LinkedHashMap<>();

    public CredentialsRequestExecutor(DevicesService service, Collection<String> uniqueIds) {
        this.service = service;
        query.put("uniqueId", StringUtils.join(uniqueIds, ","));
    }

    public CredentialsRequestExecutor maxResult(int maxResult) {
        query.put("maxResult", String.valueOf(maxResult));
        return this;
    }

    @Override
    protected Call<CredentialsList> prepareCall() {
        return service.credentials(new LinkedHashMap<>(query));
    }
}
