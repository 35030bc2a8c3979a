package com.kontakt.sdk.android.cloud.api.service;

import com.google.gson.JsonObject;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push notification endpoint of the cloud client (Retrofit), as documented in
 * KontaktCloudImpl.
 */
public interface NotificationsService {

    @POST("notification/token")
    Call<Void> registerToken(@Body JsonObject registration);

    @POST("notification/token")
    Call<Unit> registerTokenForUnit(@Body JsonObject registration);
}
