package io.kontakt.cloudstub;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;

import io.kontakt.installer_app.configuration.model.Environment;

import java.io.IOException;
import java.lang.reflect.Constructor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the cloud stand-in's tests share: the sample seed, its account, and the clients. */
final class CloudStubTests {

    static final String SEED = "stubs/io/kontakt/cloudstub/seed.json";
    static final String EMAIL = "installer@example.com";
    static final String PASSWORD = "installer-pass";
    static final String API_KEY = "sample-api-key-0001";
    /** The Accept value the app's own clients send. */
    static final String ACCEPT = "application/vnd.com.kontakt+json; version=10";

    static final OkHttpClient HTTP = new OkHttpClient();

    private CloudStubTests() {
    }

    /** Starts the stand-in on the seed and points the app's MOCK environment at it; returns its URL. */
    static String start(String seed) throws IOException {
        String url = CloudStub.start(seed);
        System.setProperty("installer.mock.url", url);
        return Environment.MOCK.getApiUrl();
    }

    static void stop() {
        CloudStub.stop();
        System.clearProperty("installer.mock.url");
    }

    /** The SDK's cloud client, built by reflection as the app's ApiClientImpl builds it. */
    static KontaktCloud sdkClient(String apiKey) throws Exception {
        Constructor<KontaktCloudImpl> constructor =
                KontaktCloudImpl.class.getDeclaredConstructor(String.class, String.class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(apiKey, Environment.MOCK.getApiUrl(), 10);
    }

    /** A finished exchange: status and body text. */
    record Answer(int code, String body) {
    }

    static Answer call(Request request) throws IOException {
        try (Response response = HTTP.newCall(request).execute()) {
            return new Answer(response.code(), response.body().string());
        }
    }
}
