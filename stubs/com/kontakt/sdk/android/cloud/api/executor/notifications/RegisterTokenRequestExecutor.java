package com.kontakt.sdk.android.cloud.api.executor.notifications;

import android.content.Context;

import com.google.gson.JsonObject;
import com.kontakt.sdk.android.cloud.api.executor.EmptyResponseRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.NotificationsService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.KotlinExtensions;
import retrofit2.Response;

/**
 * Registers the app's push messaging token for the manager, written from the app's callers (the
 * SDK's own name is unknown): POST notification/token with {"token": "...", "platform":
 * "ANDROID", "packageName": "..."}. The package name comes from the context, and is left out when
 * there is none. The answer has no body.
 */
public class RegisterTokenRequestExecutor extends EmptyResponseRequestExecutor {

    private final NotificationsService service;
    private final String token;
    private Context context;

    public RegisterTokenRequestExecutor(NotificationsService service, String token,
            Context context) {
        this.service = service;
        this.token = token;
        this.context = context;
    }

    /**
     * The context whose package the token belongs to; replaces the one the cloud client was built
     * with.
     */
    public RegisterTokenRequestExecutor withContext(Context context) {
        this.context = context;
        return this;
    }

    JsonObject buildBody() {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("platform", "ANDROID");
        if (context != null) {
            body.addProperty("packageName", context.getPackageName());
        }
        return body;
    }

    @Override
    public Call<Void> prepareCall() {
        return service.registerToken(buildBody());
    }

    @Override
    public Object makeSuspendingRequest(Continuation<? super Response<Unit>> continuation) {
        return KotlinExtensions.awaitResponse(
                service.registerTokenForUnit(buildBody()), continuation);
    }
}
