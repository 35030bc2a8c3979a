package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.cloud.response.paginated.DecryptedConfigs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Asks the cloud to decrypt a device's secure response into the config it reports, written from
 * the app's callers (the SDK's own name is unknown): POST device/config/decrypt with
 * {"uniqueIds": [...], "secureResponse": "..."}.
 */
public class DecryptResponsesRequestExecutor extends RequestExecutor<DecryptedConfigs> {

    private final DevicesService service;
    private final List<String> uniqueIds = new ArrayList<>();
    private String secureResponse;

    public DecryptResponsesRequestExecutor(DevicesService service) {
        this.service = service;
    }

    public DecryptResponsesRequestExecutor forSecureResponse(String secureResponse) {
        this.secureResponse = secureResponse;
        return this;
    }

    public DecryptResponsesRequestExecutor withIds(String... uniqueIds) {
        this.uniqueIds.addAll(Arrays.asList(uniqueIds));
        return this;
    }

    @Override
    protected Call<DecryptedConfigs> prepareCall() {
        if (secureResponse == null) {
            throw new IllegalStateException("Call forSecureResponse before executing");
        }
        JsonObject body = new JsonObject();
        JsonArray ids = new JsonArray();
        for (String uniqueId : uniqueIds) {
            ids.add(uniqueId);
        }
        body.add("uniqueIds", ids);
        body.addProperty("secureResponse", secureResponse);
        return service.decryptResponses(body);
    }
}
