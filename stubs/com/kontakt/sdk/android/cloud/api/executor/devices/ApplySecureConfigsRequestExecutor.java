package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.kontakt.sdk.android.cloud.api.executor.EmptyResponseRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.common.model.Config;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.KotlinExtensions;
import retrofit2.Response;

/**
 * Reports to the cloud that devices applied their secure configs, written from the app's callers
 * (the SDK's own name is unknown): POST device/config/apply with each config's unique id, secure
 * response and its time. The answer has no body.
 */
public class ApplySecureConfigsRequestExecutor extends EmptyResponseRequestExecutor {

    private final DevicesService service;
    private final List<Config> configs;

    public ApplySecureConfigsRequestExecutor(DevicesService service, List<Config> configs) {
        this.service = service;
        this.configs = configs;
    }

    @Override
    public Call<Void> prepareCall() {
        return service.applySecureConfigs(SecureResponsesBody.of(configs));
    }

    @Override
    public Object makeSuspendingRequest(Continuation<? super Response<Unit>> continuation) {
        return KotlinExtensions.awaitResponse(
                service.applySecureConfigsForUnit(SecureResponsesBody.of(configs)), continuation);
    }
}
