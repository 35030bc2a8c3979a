package com.kontakt.sdk.android.cloud.api.service;

import com.kontakt.sdk.android.common.model.Manager;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The manager endpoint of the cloud client (Retrofit), as documented in KontaktCloudImpl.
 */
public interface ManagersService {

    @GET("manager/me")
    Call<Manager> me();
}
