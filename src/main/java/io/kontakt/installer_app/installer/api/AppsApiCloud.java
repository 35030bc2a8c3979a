/*
 * Builds the HTTP stack for one API base URL and key and exposes a Retrofit implementation of the
 * rooms service interface. The constructor first creates an OkHttp client whose interceptors log
 * traffic and add the key. It then builds a Retrofit instance on that client, whose Gson knows the
 * custom adapters for rooms, sensors, telemetry reports, campuses and gateways. Every call made
 * through roomsService shares this one client and converter setup.
 */
package io.kontakt.installer_app.installer.api;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.kontakt.installer_app.installer.api.deserializer.CampusesDeserializer;
import io.kontakt.installer_app.installer.api.deserializer.GatewaySerializer;
import io.kontakt.installer_app.installer.api.deserializer.GatewayTelemetryReportsDeserializer;
import io.kontakt.installer_app.installer.api.deserializer.RoomsDeserializer;
import io.kontakt.installer_app.installer.api.deserializer.SensorSerializer;
import io.kontakt.installer_app.installer.api.deserializer.TelemetryReportsDeserializer;
import io.kontakt.installer_app.installer.api.model.Campuses;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.GatewayTelemetryReports;
import io.kontakt.installer_app.installer.api.model.Rooms;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.TelemetryReports;
import io.kontakt.installer_app.installer.api.service.AppsApiRoomsService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppsApiCloud {
    private static final String TAG = "AppsApiCloud";
    public final AppsApiRoomsService roomsService;

    public AppsApiCloud(String baseUrl, String apiKey) {
        Log.d(TAG, "Initializing apps api cloud with " + baseUrl);
        OkHttpClient okHttpClient = createHttpClient(apiKey);
        Retrofit retrofit = createRetrofit(baseUrl, okHttpClient);
        roomsService = retrofit.create(AppsApiRoomsService.class);
    }

    /**
     * Application interceptors run in the order they are added. The body logger therefore sees the
     * request before the Api-Key header exists, and the raw-JSON logger sits innermost, next to
     * the network call.
     */
    @SuppressLint("LogConditional")
    private OkHttpClient createHttpClient(String apiKey) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(loggingInterceptor);

        // Rebuilds each request with the key header, replacing any Api-Key value already set, and
        // keeps the original method and body unchanged.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            Request request = original.newBuilder()
                    .header("Api-Key", apiKey)
                    .method(original.method(), original.body())
                    .build();

            return chain.proceed(request);
        });

        // This is equivalent to addInterceptor. Because it is added last, it runs closest to the
        // network, so the body it reads and replaces is what the outer interceptors and Retrofit
        // then receive.
        httpClient.interceptors().add(chain -> {
            Request request = chain.request();

            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            // string() reads the whole body into memory and closes it, which is why a new body
            // must be built before returning.
            String rawJson = responseBody.string();

            Log.d(TAG, String.format("raw JSON request is: %s %s", request.toString(), request.body()));
            Log.d(TAG, String.format("raw JSON response is: %s", rawJson));

            // The body was consumed above, so hand on a fresh copy
            return response.newBuilder()
                   .body(ResponseBody.create(response.body().contentType(), rawJson))
                   .build();
        });

        return httpClient.build();
    }

    private Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder
                .registerTypeAdapter(Rooms.class, new RoomsDeserializer())
                .registerTypeAdapter(Sensor.class, new SensorSerializer())
                .registerTypeAdapter(TelemetryReports.class, new TelemetryReportsDeserializer())
                .registerTypeAdapter(GatewayTelemetryReports.class, new GatewayTelemetryReportsDeserializer())
                .registerTypeAdapter(Campuses.class, new CampusesDeserializer())
                .registerTypeAdapter(Gateway.class, new GatewaySerializer())
                .create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

}
