package com.kontakt.sdk.android.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kontakt.sdk.android.cloud.adapter.PortalBeamPojosFactoryProvider;
import com.kontakt.sdk.android.cloud.adapter.UTCDateConverter;
import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.NotificationsApi;
import com.kontakt.sdk.android.cloud.api.PortalBeamApi;
import com.kontakt.sdk.android.cloud.api.service.ConfigsService;
import com.kontakt.sdk.android.cloud.api.service.DevicesService;
import com.kontakt.sdk.android.cloud.api.service.FirmwaresService;
import com.kontakt.sdk.android.cloud.api.service.ManagersService;
import com.kontakt.sdk.android.cloud.api.service.NotificationsService;
import com.kontakt.sdk.android.cloud.api.service.PortalBeamService;

import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*
 * REST shape of the cloud client (what a server must answer).
 *
 * Paths are relative to apiUrl; a missing trailing "/" is added, so "https://host/v2" and "device"
 * give "https://host/v2/device".
 *
 * Every request carries the headers
 *     Api-Key: <apiKey>
 *     Accept: application/vnd.com.kontakt+json; version=<apiVersion>
 * Requests with a body send JSON (Content-Type: application/json; charset=UTF-8). A list in a
 * query parameter is one comma-separated value (uniqueId=a,b); enums are sent by name. Parameters
 * not set are not sent. Query values are URL-encoded as usual (the comma too).
 *
 * Any 2xx status is success. Any other status is an error: its message is the "message" of a JSON
 * body {"message": "..."}, else the body text, else the HTTP reason phrase; execute() throws
 * KontaktCloudException(message, status) and callbacks get CloudError(message, status). (OkHttp
 * itself repeats a request once after a 408.)
 *
 * A paginated answer is a JSON object with the page's items under the key named below and
 *     "searchMeta": {"nextResults": "<url>"}
 * nextResults (absolute, or relative to apiUrl) is left out or null on the last page; the client
 * GETs it as given, with the same headers. Unknown keys are ignored. Model objects use the field
 * names of the model classes (Device, Config, Credentials, Firmware, Manager), enums by name,
 * UUIDs as text, dates as UTC ISO-8601 texts ("2023-05-01T10:15:30.123Z"; also read without
 * milliseconds).
 *
 * GET  manager/me
 *      -> Manager {"id", "uniqueId", "email", "firstName", "lastName", "role", "company": {...}}
 * GET  device?uniqueId=a,b&q=FILTER&access=OWNER,SUPERVISOR&orderBy=LAST_UPDATE&order=DESC
 *            &maxResult=100
 *      all optional, no parameter lists all devices; q is a filter such as
 *      "mac==AA:BB:CC:DD:EE:FF" or "model==PORTAL_LIGHT&deviceType==GATEWAY&mac==..." (sent
 *      URL-encoded as one value). Header If-None-Match: <etag> when the app has one; answer 304
 *      when nothing changed since.
 *      -> {"devices": [Device], "searchMeta": {...}}; the ETag header is passed on to callbacks
 * GET  <nextResults>
 *      -> {"devices": [Device], "searchMeta": {...}}
 * POST device/update
 *      body: the Device's non-null fields without "actionsCount", plus "uniqueId" of the device
 *      to update, e.g. {"alias": "Hall", "uniqueId": "abcd"}; fields not sent stay unchanged
 *      -> 2xx; the body text (may be empty) is the result
 * GET  device/credentials?uniqueId=a,b&maxResult=100
 *      -> {"credentials": [{"uniqueId", "password", "masterPassword"}], "searchMeta": {...}}
 * POST device/config/apply     devices applied their pending secure configs
 * POST device/config/sync      devices answered other secure requests, e.g. a read-all
 *      body: [{"uniqueId": "abcd", "secureResponse": "...", "secureResponseTime": 1700000000}]
 *      -> 2xx, body ignored
 * POST device/config/decrypt
 *      body: {"uniqueIds": ["abcd"], "secureResponse": "..."}
 *      -> {"decrypted": [{"uniqueId": "abcd", "config": Config}], "searchMeta": {...}}
 * GET  config?deviceType=BEACON&uniqueId=a,b&orderBy=LAST_UPDATE&order=DESC
 *      pending configs; If-None-Match, ETag and 304 as for GET device
 *      -> {"configs": [Config], "searchMeta": {...}}
 * GET  config/secure?uniqueId=a,b&deviceType=GATEWAY
 *      pending configs encrypted for the devices, each with its "secureRequest"
 *      -> {"configs": [Config], "searchMeta": {...}}
 * GET  config/readall?uniqueId=a
 *      -> {"configs": [Config whose "secureRequest" asks the device for all its settings], ...}
 * POST config/create
 *      body: {"uniqueIds": ["abcd"], "deviceType": "GATEWAY", "config": Config without unset
 *      values (nulls, temperatureOffset 127, secureResponseTime 0)}; deviceType may be absent
 *      -> [Config], the created configs
 * GET  firmware?uniqueId=a,b&type=SCHEDULED&maxResult=500
 *      -> {"firmwares": [Firmware, "deviceUniqueIds" naming the asked devices it is for], ...}
 * POST notification/token
 *      body: {"token": "...", "platform": "ANDROID", "packageName": "io.kontakt.installer_app"}
 *      (packageName only when a context is known) -> 2xx, body ignored
 * POST portal-beam/image
 *      body: {"uniqueId": "abcd", "image": {"captured": "2023-05-01T10:15:30.123Z",
 *      "content": "<png base64>", "raw": "<base64>", "calibration": "<base64>",
 *      "recognitionBoxes": [{"id": "<uuid>", "polygon": [{"x": 1, "y": 2}]}]}}
 *      -> 2xx, body ignored
 */

/**
 * Replacement for the beacon SDK's KontaktCloudImpl, written from the app's callers: the cloud
 * client, built by the app through reflection with (apiKey, apiUrl, apiVersion) or (context,
 * apiKey, apiUrl, apiVersion). Requests go out with OkHttp through Retrofit; JSON is read and
 * written with Gson (plus the first-commit Polygon, Image and ImageResponse type adapters). The
 * requests and answers are described in the comment above.
 */
public class KontaktCloudImpl implements KontaktCloud {

    private final DevicesApi devicesApi;
    private final ConfigsApi configsApi;
    private final ManagersApi managersApi;
    private final FirmwaresApi firmwaresApi;
    private final PortalBeamApi portalBeamApi;
    private final NotificationsApi notificationsApi;

    KontaktCloudImpl(String apiKey, String apiUrl, int apiVersion) {
        this(null, apiKey, apiUrl, apiVersion);
    }

    /**
     * The application context of the given context is kept for requests that need one (the push
     * token registration). Throws IllegalArgumentException for an apiUrl that is not an http or
     * https URL.
     */
    KontaktCloudImpl(Context context, String apiKey, String apiUrl, int apiVersion) {
        Gson gson = createGson();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(headersInterceptor(apiKey, apiVersion))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl.endsWith("/") ? apiUrl : apiUrl + "/")
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Context applicationContext = context != null ? context.getApplicationContext() : null;

        devicesApi = new DevicesApi(retrofit.create(DevicesService.class), gson);
        configsApi = new ConfigsApi(retrofit.create(ConfigsService.class), gson);
        managersApi = new ManagersApi(retrofit.create(ManagersService.class));
        firmwaresApi = new FirmwaresApi(retrofit.create(FirmwaresService.class));
        portalBeamApi = new PortalBeamApi(retrofit.create(PortalBeamService.class));
        notificationsApi = new NotificationsApi(
                retrofit.create(NotificationsService.class), applicationContext);
    }

    /**
     * Dates are UTC ISO-8601 texts everywhere, including the Image "captured" date that the
     * first-commit ImageTypeAdapter reads and writes through Gson's Date adapter.
     */
    static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new UTCDateConverter())
                .registerTypeAdapterFactory(new PortalBeamPojosFactoryProvider())
                .create();
    }

    static String acceptHeader(int apiVersion) {
        return String.format(Locale.ENGLISH,
                "application/vnd.com.kontakt+json; version=%d", apiVersion);
    }

    private static Interceptor headersInterceptor(String apiKey, int apiVersion) {
        String accept = acceptHeader(apiVersion);
        return chain -> {
            Request request = chain.request().newBuilder()
                    .header("Api-Key", apiKey)
                    .header("Accept", accept)
                    .build();
            return chain.proceed(request);
        };
    }

    @Override
    public DevicesApi devices() {
        return devicesApi;
    }

    @Override
    public ConfigsApi configs() {
        return configsApi;
    }

    @Override
    public ManagersApi managers() {
        return managersApi;
    }

    @Override
    public FirmwaresApi firmwares() {
        return firmwaresApi;
    }

    @Override
    public PortalBeamApi portalBeam() {
        return portalBeamApi;
    }

    /**
     * Not part of KontaktCloud; the app reads it by reflection (getDeclaredMethod), so it must stay
     * declared on this class.
     */
    NotificationsApi notificationsApi() {
        return notificationsApi;
    }
}
