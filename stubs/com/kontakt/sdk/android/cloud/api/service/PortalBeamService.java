package com.kontakt.sdk.android.cloud.api.service;

import com.kontakt.sdk.android.common.model.ImageResponse;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The Portal Beam endpoint of the cloud client (Retrofit), as documented in KontaktCloudImpl. The
 * body is written by the first-commit ImageResponseTypeAdapter.
 */
public interface PortalBeamService {

    @POST("portal-beam/image")
    Call<Void> addImage(@Body ImageResponse image);

    @POST("portal-beam/image")
    Call<Unit> addImageForUnit(@Body ImageResponse image);
}
