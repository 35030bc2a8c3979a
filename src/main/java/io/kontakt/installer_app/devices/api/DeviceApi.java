/*
 * Retrofit interface whose one call posts a JSON body to /device/update with Api-Key and Accept
 * headers, expecting no response body.
 */
package io.kontakt.installer_app.devices.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceApi {

    @POST("/device/update")
    Call<Void> updateDevice(@Header("Api-Key") String apiKey,
                            @Header("Accept") String accept,
                            @Body RequestBody jsonBody);

}
