package com.kontakt.sdk.android.cloud.api.executor.managers;

import com.kontakt.sdk.android.cloud.api.executor.RequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.ManagersService;
import com.kontakt.sdk.android.common.model.Manager;

import retrofit2.Call;

/**
 * Fetches the manager the API key belongs to, written from the app's callers (the SDK's own name is
 * unknown): GET manager/me. The app logs in with an API key by running it.
 */
public class MeRequestExecutor extends RequestExecutor<Manager> {

    private final ManagersService service;

    public MeRequestExecutor(ManagersService service) {
        this.service = service;
    }

    @Override
    protected Call<Manager> prepareCall() {
        return service.me();
    }
}
