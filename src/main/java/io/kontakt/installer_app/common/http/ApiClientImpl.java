/*
 * Builds the cloud client by reflectively invoking a four-argument constructor with the
 * application context, the given API key, and the configured API URL and version, and keeps the
 * result for getCloud. Initialization also writes the configured telemetry URL into a static field
 * of the event collector factory, which is global state shared by every user of that factory.
 */
package io.kontakt.installer_app.common.http;

import android.content.Context;
import android.util.Log;

import com.kontakt.sdk.android.ble.monitoring.EventCollectorClientFactory;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;

import io.kontakt.installer_app.App;
import io.kontakt.installer_app.configuration.AppConfiguration;

import java.lang.reflect.Constructor;

public class ApiClientImpl implements ApiClient {

    private final AppConfiguration configuration;
    private final App app;
    private KontaktCloud cloud;

    public ApiClientImpl(App app, AppConfiguration configuration) {
        this.app = app;
        this.configuration = configuration;
    }

    @Override
    public KontaktCloud getCloud() {
        // Returns null until an initialize call succeeds.
        return cloud;
    }

    @Override
    public void initialize(String apiKey) {
        synchronized (this) {
            try {
                Constructor<KontaktCloudImpl> constructor =
                        KontaktCloudImpl.class
                                .getDeclaredConstructor(Context.class, String.class, String.class, int.class);
                // Allows the call even if the constructor is not public.
                constructor.setAccessible(true);
                final Context context = app.getApplicationContext();
                final String apiUrl = configuration.getApiUrl();
                EventCollectorClientFactory.TELEMETRY_PROCESSOR_API_URL = configuration.getTelemetryProcessorEnvironment();
                final int apiVersion = configuration.getApiVersion();

                System.out.println("Initializing contact cloud api url: " + apiUrl + " api version: " + apiVersion);
                cloud = constructor.newInstance(
                        context, apiKey, apiUrl, apiVersion
                );
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the previous client, or null, is kept and the error is only logged.
                Log.e(TAG, "Could not initialize ApiClient");
            }
        }

    }

    private static final String TAG = ApiClientImpl.class.getSimpleName();
}
