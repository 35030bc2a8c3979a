package com.kontakt.sdk.android.cloud.api.service;

import com.kontakt.sdk.android.cloud.response.paginated.Firmwares;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The firmware endpoint of the cloud client (Retrofit), as documented in KontaktCloudImpl.
 */
public interface FirmwaresService {

    @GET("firmware")
    Call<Firmwares> fetch(@QueryMap Map<String, String> query);
}
