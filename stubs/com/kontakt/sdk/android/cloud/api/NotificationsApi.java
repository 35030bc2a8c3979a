package com.kontakt.sdk.android.cloud.api;

import android.content.Context;

import com.kontakt.sdk.android.cloud.api.executor.notifications.RegisterTokenRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.NotificationsService;

/**
 * Replacement for the beacon SDK's NotificationsApi, written from the app's callers: registers the
 * push messaging token. KontaktCloud does not expose it; the app reaches it through
 * KontaktCloudImpl's notificationsApi() by reflection.
 */
public class NotificationsApi {

    private final NotificationsService service;
    private final Context context;

    /**
     * context may be null; the request then needs withContext for the package name.
     */
    public NotificationsApi(NotificationsService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public RegisterTokenRequestExecutor registerToken(String token) {
        return new RegisterTokenRequestExecutor(service, token, context);
    }
}
