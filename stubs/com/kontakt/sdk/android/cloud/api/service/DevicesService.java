package com.kontakt.sdk.android.cloud.api.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.cloud.response.paginated.CredentialsList;
import com.kontakt.sdk.android.cloud.response.paginated.DecryptedConfigs;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;

import java.util.Map;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The device endpoints of the cloud client (Retrofit), as documented in KontaktCloudImpl. The
 * endpoints without an answer body have a second method returning Unit for the suspending calls.
 */
public interface DevicesService {

    /**
     * A null eTag sends no If-None-Match header.
     */
    @GET("device")
    Call<Devices> fetch(@QueryMap Map<String, String> query, @Header("If-None-Match") String eTag);

    @GET
    Call<Devices> fetchFromUrl(@Url String url);

    @POST("device/update")
    Call<String> update(@Body JsonObject device);

    @GET("device/credentials")
    Call<CredentialsList> credentials(@QueryMap Map<String, String> query);

    @POST("device/config/apply")
    Call<Void> applySecureConfigs(@Body JsonArray configs);

    @POST("device/config/apply")
    Call<Unit> applySecureConfigsForUnit(@Body JsonArray configs);

    @POST("device/config/sync")
    Call<Void> syncArbitrarySecureConfigs(@Body JsonArray configs);

    @POST("device/config/sync")
    Call<Unit> syncArbitrarySecureConfigsForUnit(@Body JsonArray configs);

    @POST("device/config/decrypt")
    Call<DecryptedConfigs> decryptResponses(@Body JsonObject request);
}
