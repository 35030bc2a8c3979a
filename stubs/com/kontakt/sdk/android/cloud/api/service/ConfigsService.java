package com.kontakt.sdk.android.cloud.api.service;

import com.google.gson.JsonObject;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.Config;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The config endpoints of the cloud client (Retrofit), as documented in KontaktCloudImpl.
 */
public interface ConfigsService {

    /**
     * A null eTag sends no If-None-Match header.
     */
    @GET("config")
    Call<Configs> fetch(@QueryMap Map<String, String> query, @Header("If-None-Match") String eTag);

    @GET("config/secure")
    Call<Configs> secure(@QueryMap Map<String, String> query);

    @GET("config/readall")
    Call<Configs> readAll(@QueryMap Map<String, String> query);

    @POST("config/create")
    Call<Config[]> create(@Body JsonObject request);
}
