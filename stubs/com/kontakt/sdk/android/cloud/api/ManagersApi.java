package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.executor.managers.MeRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ManagersService;

/**
 * Replacement for the beacon SDK's managers API, written from the app's callers
 * (kontaktCloud.managers().me()).
 */
public class ManagersApi {

    private final ManagersService service;

    public ManagersApi(ManagersService service) {
        this.service = service;
    }

    public MeRequestExecutor me() {
        return new MeRequestExecutor(service);
    }
}
