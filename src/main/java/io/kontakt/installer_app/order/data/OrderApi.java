/*
 * Declares a Retrofit interface for two order endpoints: a GET on /order that returns a list of
 * strings, and a POST on /order/assign with an untyped response. Both take an orderId query
 * parameter, and the caller supplies the Api-Key and Accept header values.
 */
package io.kontakt.installer_app.order.data;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    @GET("/order")
    Call<List<String>> getOrder(@Query("orderId")String orderId,
                                @Header("Api-Key") String authToken,
                                @Header("Accept") String acceptHeader);

    @POST("/order/assign")
    Call<Object> assignOrder(@Query("orderId")String orderId,
                        @Header("Api-Key") String authToken,
                        @Header("Accept") String acceptHeader);
}
