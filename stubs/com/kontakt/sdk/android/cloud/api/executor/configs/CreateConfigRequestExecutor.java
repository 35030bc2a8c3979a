package com.kontakt.sdk.android.cloud.api.executor.configs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.DeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Creates a pending config for devices, written from the app's callers (the SDK's own name is
 * unknown): POST config/create with {"uniqueIds": [...], "deviceType": "...", "config": {...}};
 * the cloud answers with the created configs, one per device.
 */
public class CreateConfigRequestExecutor extends RequestExecutor<Config[]> {

    private static final int NO_TEMPERATURE_OFFSET = 127;

    private final ConfigsService service;
    private final Gson gson;
    private final Config config;
    private final List<String> uniqueIds = new ArrayList<>();
    private DeviceType deviceType;

    public CreateConfigRequestExecutor(ConfigsService service, Gson gson, Config config) {
        this.service = service;
        this.gson = gson;
        this.config = config;
    }

    public CreateConfigRequestExecutor forDevices(String... uniqueIds) {
        this.uniqueIds.addAll(Arrays.asList(uniqueIds));
        return this;
    }

    public CreateConfigRequestExecutor withType(DeviceType deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    /**
     * "config" is the Config as Gson writes it, without the values that mean "not set": nulls, a
     * temperatureOffset of 127 and a secureResponseTime of 0. "deviceType" is left out when not
     * given.
     */
    JsonObject buildBody() {
        JsonObject configJson = gson.toJsonTree(config).getAsJsonObject();
        if (config.getTemperatureOffset() == NO_TEMPERATURE_OFFSET) {
            configJson.remove("temperatureOffset");
        }
        if (config.getSecureResponseTime() == 0) {
            configJson.remove("secureResponseTime");
        }
        JsonArray ids = new JsonArray();
        for (String uniqueId : uniqueIds) {
            ids.add(uniqueId);
        }
        JsonObject body = new JsonObject();
        body.add("uniqueIds", ids);
        if (deviceType != null) {
            body.addProperty("deviceType", deviceType.name());
        }
        body.add("config", configJson);
        return body;
    }

    @Override
    protected Call<Config[]> prepareCall() {
        return service.create(buildBody());
    }
}
