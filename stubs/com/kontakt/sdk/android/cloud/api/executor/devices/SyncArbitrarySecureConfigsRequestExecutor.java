package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.kontakt.sdk.android.cloud.api.executor.EmptyResponseRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.common.model.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.KotlinExtensions;
import retrofit2.Response;

/**
 * Sends the secure responses devices gave to requests the cloud did not prepare as configs (such
 * as a read-all), written from the app's callers (the SDK's own name is unknown): POST
 * device/config/sync, same body as the apply request. The answer has no body.
 */
public class SyncArbitrarySecureConfigsRequestExecutor extends EmptyResponseRequestExecutor {

    private final DevicesService service;
    private final List<Config> configs = new ArrayList<>();

    public SyncArbitrarySecureConfigsRequestExecutor(DevicesService service) {
        this.service = service;
    }

    public SyncArbitrarySecureConfigsRequestExecutor withConfigs(Config... configs) {
        this.configs.addAll(Arrays.asList(configs));
        return this;
    }

    @Override
    public Call<Void> prepareCall() {
        return service.syncArbitrarySecureConfigs(SecureResponsesBody.of(configs));
    }

    @Override
    public Object makeSuspendingRequest(Continuation<? super Response<Unit>> continuation) {
        Call<Unit> call =
                service.syncArbitrarySecureConfigsForUnit(SecureResponsesBody.of(configs));
        return KotlinExtensions.awaitResponse(call, continuation);
    }
}
