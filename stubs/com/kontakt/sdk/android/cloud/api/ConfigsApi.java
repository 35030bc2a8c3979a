package com.kontakt.sdk.android.cloud.api;

import com.google.gson.Gson;
import com.kontakt.sdk.android.cloud.api.executor.configs.ConfigsRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.configs.CreateConfigRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.configs.ReadAllConfigsRequestExecutor;
import com.kontakt.sdk.android.cloud.api.executor.configs.SecureConfigsRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.common.model.Config;

/**
 * Replacement for the beacon SDK's configs API, written from the app's callers
 * (kontaktCloud.configs()): hands out one executor per config request.
 */
public class ConfigsApi {

    private final ConfigsService service;
    private final Gson gson;

    public ConfigsApi(ConfigsService service, Gson gson) {
        this.service = service;
        this.gson = gson;
    }

    public ConfigsRequestExecutor fetch() {
        return new ConfigsRequestExecutor(service);
    }

    public SecureConfigsRequestExecutor secure() {
        return new SecureConfigsRequestExecutor(service);
    }

    public ReadAllConfigsRequestExecutor readAll() {
        return new ReadAllConfigsRequestExecutor(service);
    }

    public CreateConfigRequestExecutor create(Config config) {
        return new CreateConfigRequestExecutor(service, gson, config);
    }
}
