package com.instabug.library.networkv2.service;

import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEventPublisher;
import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.TaskDebouncer;
import com.instabug.library.util.threading.PoolProvider;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles GET Features request
 */

public class FeaturesService {

    //singleton class
    private static volatile FeaturesService instance = null;
    //network manager
    private final NetworkManager networkManager;

    //debouncer for preventing multiple concurrent requests for features
    private final TaskDebouncer debouncer;

    /**
     * default constructor
     */
    private FeaturesService() {
        // TimeUnit.SECONDS.toMillis(2) gives a 2000 ms debounce window for requestFeatures.
        networkManager = new NetworkManager();
        debouncer = new TaskDebouncer(TimeUnit.SECONDS.toMillis(2));
    }

    /**
     * parse Features
     *
     * @param requestResponse represents the request response object
     * @return String represents features
     */
    private String parseFeatures(final RequestResponse requestResponse) {
        // Returns the body only for a 200 response. A 304 or any other code returns null, and
        // callers treat null as "nothing to deliver".
        int responseCode = requestResponse.getResponseCode();
        InstabugSDKLogger.b("FeaturesService", "getAppFeatures: " + requestResponse.toString());

        switch (responseCode) {
            case 200:
                // In case it's a new features list, save the ttl, the SDK version
                // and the If-Match header, if exists, as the features settings.

                String body = (String) requestResponse.getResponseBody();

                try {

                    // ttl stays 0 when the body is null or has no "ttl" key.
                    long ttl = 0;

                    // Coming here means it's feature json object is returned in the response
                    if (body != null) {
                        // A malformed body throws JSONException here. The settings are then not
                        // persisted, but the raw body is still returned below.
                        JSONObject featuresJsonObject = new JSONObject(body);
                        ttl = featuresJsonObject.optLong("ttl", 0);
                    }

                    // The etag comes from the response's "If-Match" header and may be null. It is
                    // stored as is, so the next request carries no If-Match.
                    String etag = (String) requestResponse.getHeaders().get("If-Match");

                    //create a features settings object
                    com.instabug.library.model.b settings = new com.instabug.library.model.b(ttl, "10.12.3", etag);
                    //persist the featureSettings
                    SettingsManager.getInstance().L0(settings);
                } catch (JSONException e) {
                    InstabugSDKLogger.l("FeaturesService", "Failed to cache features settings due to: " + e.getMessage());
                }
                //return the parsed responseBody
                return body;
            // A 304 leaves the stored features in force. The fetched event is still published so
            // listeners continue, but null is returned and the caller's callbacks are not invoked.
            case 304:
                // Here We got 304 as a response code and, therefore, the body is null.And,
                // thus, no need to parse the return json object for the features.
                InstabugSDKLogger.b("FeaturesService", "Features list did not get modified. Moving on...");

                // we are emitting the features fetched event as the current features are still valid
                SDKCoreEventPublisher.a(new SDKCoreEvent("features", "fetched"));
                break;
            default:
                //Caught unhandled case
                InstabugSDKLogger.b("FeaturesService", "Caught unhandled case with code (" + responseCode + ")");
        }
        // Reached for 304 and for every unhandled code.
        return null;
    }

    /**
     * fetches the Features
     *
     * @param callbacks represents the callback object
     */
    private void fetchFeatures(final Request.Callbacks<String, Throwable> callbacks) {
        // With null callbacks no request is sent at all.
        if (callbacks != null) {
            try {

                InstabugSDKLogger.b("FeaturesService", "Getting enabled features for this application");

                //build the request
                Request request = buildFeaturesRequest();

                //fire the request
                networkManager.doRequest("CORE", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
                    @Override
                    public void b(RequestResponse requestResponse) {
                        // A null response is dropped silently and neither callback fires.
                        if (requestResponse == null) {
                            return;
                        }

                        //parse and cache the features
                        String body = parseFeatures(requestResponse);
                        // A null body (304, another code, or a 200 with no body) ends here without
                        // calling the caller back.
                        if (body == null) {
                            return;
                        }
                        InstabugSDKLogger.a("FeaturesService", "getAppFeatures request completed");
                        //success
                        callbacks.b(parseFeatures(requestResponse));
                    }

                    @Override
                    public void a(Throwable throwable) {
                        // Failures are logged and also reported as a non-fatal before being
                        // forwarded.
                        InstabugSDKLogger.error("FeaturesService", "getAppFeatures request got error: " + throwable.getMessage());
                        NonFatals.reportNonFatal(throwable, "Failed to cache features settings due to: " + throwable.getMessage());
                        //Error
                        callbacks.a(throwable);
                    }
                });
            } catch (JSONException e) {
                // A JSONException from building the request is delivered through the error
                // callback instead of being thrown.
                callbacks.a(e);
            }
        }
    }


    /**
     * this is to make sure that there is only one instance of that class
     *
     * @return the single instance of that class
     */
    public static synchronized FeaturesService getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new FeaturesService();
        }
        return instance;
    }

    /**
     * build a request for get features
     *
     * @return Request built Feature request
     * @throws JSONException throws json exception
     */
    Request buildFeaturesRequest() throws JSONException {
        // Builds a GET for "/features". It may throw JSONException, which fetchFeatures hands to
        // the error callback.
        Request.Builder builder = new Request.Builder()
                .s("/features")
                .w("GET");

        //parameters
        com.instabug.library.model.b settings = SettingsManager.getInstance().o();

        // If-Match is attached only when stored settings hold an etag. Otherwise the request asks
        // for the full list.
        if (settings != null && settings.b() != null) {
            // A 304 http response will be returned if the etag hasn't changed
            // from the previous features.
            String eTag = settings.b();
            if (eTag != null) {
                builder.n(new RequestParameter<>("If-Match", eTag));
            }
        }

        return builder.q();
    }

    /**
     * get features
     *
     * @param callbacks Callbacks object for the request
     *                  we pass the response body of the request to the callbacks
     *                  or the exception that happened during the flow.
     */
    public void requestFeatures(Request.Callbacks<String, Throwable> callbacks) {
        // Repeated calls inside the debounce window are funneled through the debouncer. The actual
        // fetch is handed to PoolProvider rather than run on the caller's thread.
        debouncer.debounce(new Runnable() {
            private void fetch(Request.Callbacks callbacks) {
                fetchFeatures(callbacks);
            }

            @Override
            public void run() {
                PoolProvider.postBackgroundTask(() -> fetch(callbacks));
            }
        });
    }
}
