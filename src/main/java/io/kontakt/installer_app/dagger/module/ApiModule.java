/*
 * Builds the networking objects: an ApiClient and a LoginApiClient from app configuration, and a
 * Retrofit instance combining an OkHttpClient, a Gson with a custom AccountData adapter and the
 * configured API base URL. Data flows from createOkHttpClient and createGson into createRetrofit
 * and then into createOrderApi, while createLoginApiClient takes an OkHttpClient directly.
 * AppsApiCloud is built apart from Retrofit, from the apps API URL and the controller's API key.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.account.http.LoginApiClientImpl;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.http.ApiClientImpl;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.configuration.accounts.AccountTypeAdapter;
import io.kontakt.installer_app.configuration.model.AccountData;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.order.data.OrderApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    @Singleton
    public ApiClient createApiClient(App app, AppConfiguration appConfiguration) {
        Log.d("API_MODULE", "PROVIDING API_CLIENT");
        return new ApiClientImpl(app, appConfiguration);
    }

    public Retrofit createRetrofit(OkHttpClient okHttpClient, Gson gson, AppConfiguration appConfiguration) {
        // Retrofit needs a base URL, taken from getApiUrl; Retrofit.Builder rejects a base URL
        // whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(appConfiguration.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    OkHttpClient createOkHttpClient() {
        // Only the connect timeout is set, to 10 seconds; read and write timeouts keep OkHttp's
        // defaults, and without @Singleton each call builds a separate client.
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    @Singleton
    public Gson createGson() {
        // Registering AccountTypeAdapter makes every AccountData this Gson reads or writes,
        // including Retrofit response bodies, go through that adapter instead of reflective
        // mapping.
        return new GsonBuilder()
                .registerTypeAdapter(AccountData.class, new AccountTypeAdapter())
                .create();
    }

    @Singleton
    public OrderApi createOrderApi(Retrofit retrofit) {
        // retrofit.create returns a proxy implementing OrderApi's annotated methods, with request
        // paths resolved against the Retrofit base URL.
        return retrofit.create(OrderApi.class);
    }

    @Singleton
    public LoginApiClient createLoginApiClient(OkHttpClient client, Resources resources, AppConfiguration appConfiguration) {
        return new LoginApiClientImpl(client, resources, appConfiguration);
    }

    AppsApiCloud createAppsApiCloud(AppConfiguration appConfiguration, AppController appController) {
        Log.d("API_MODULE", "PROVIDING APPS_API_CLOUD with " + appConfiguration.getAppsApiUrl());
        // The API key is fetched from AppController when this method runs and handed to the
        // AppsApiCloud constructor alongside the apps URL.
        return new AppsApiCloud(appConfiguration.getAppsApiUrl(), appController.getApiKey());
    }

}
