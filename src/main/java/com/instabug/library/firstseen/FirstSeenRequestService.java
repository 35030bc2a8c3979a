/*
 * Builds a GET request to /first_seen carrying DeviceStateProvider.g(context) as the app-version
 * parameter. It sends the request through NetworkManager with "CORE" and 1, then translates the
 * reply for the caller's callback. A 200 response becomes a JSONObject, or an empty one when the
 * body is null, and goes to b. Any other code, a JSON parse failure or a transport error reaches a
 * as a Throwable.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstSeenRequestService {

    private static FirstSeenRequestService instance = null;

    /**
     * One NetworkManager is created with the singleton and reused for every request.
     */
    private final NetworkManager networkManager;

    public static FirstSeenRequestService getInstance() {
        if (instance == null) instance = new FirstSeenRequestService();
        return instance;
    }

    private FirstSeenRequestService() {
        networkManager = new NetworkManager();
    }

    private void addAppVersion(Context context, Request.Builder builder) {
        builder.n(new RequestParameter<>("app-version", DeviceStateProvider.g(context)));
    }

    public void fetchFirstSeen(final Context context, final Request.Callbacks<JSONObject, Throwable> delegate) throws JSONException {
        // Missing context or delegate ends the call with no request and no callback.
        if (context == null || delegate == null) return;
        InstabugSDKLogger.b(this, "fetch first_seen");

        Request.Builder builder = new Request.Builder()
                .s("/first_seen")
                .w("GET");

        addAppVersion(context, builder);
        Request request = builder.q();
        InstabugSDKLogger.a("FirstSeenRequestService", "Request: " + request);

        networkManager.doRequest("CORE", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {

            @Override
            public void b(RequestResponse response) {
                // A null response calls neither a nor b on the delegate.
                if (response != null) {
                    InstabugSDKLogger.a("FirstSeenRequestService", "Response: " + response);
                    InstabugSDKLogger.k("FirstSeenRequestService", "getCurrentAppVersionFirstSeen Succeeded, Response code: " + response.getResponseCode());

                    // Example: a 404 reply skips parsing and passes a to a Throwable whose message
                    // ends with 404.
                    if (response.getResponseCode() == 200) try {
                        if (response.getResponseBody() != null) {
                            // The body is cast to String before parsing, so a body that is not a
                            // String throws ClassCastException, which this catch does not handle.
                            delegate.b(new JSONObject((String) response.getResponseBody()));
                        } else {
                            // An empty object lets the caller tell a 200 without a body from a
                            // failure. FirstSeenFetcher then takes its missing first_seen branch.
                            delegate.b(new JSONObject());
                        }
                    } catch (JSONException e) {
                        InstabugSDKLogger.d("FirstSeenRequestService", "getCurrentAppVersionFirstSeen got JSONException: " + e.getMessage(), e);
                        delegate.a(e);
                    }
                    else {
                        Throwable error = new Throwable("getCurrentAppVersionFirstSeen got error with response code:" + response.getResponseCode());
                        delegate.a(error);
                    }
                }
            }

            @Override
            public void a(Throwable error) {
                // Builds the log line from error.getMessage() before forwarding the same Throwable
                // to the delegate.
                InstabugSDKLogger.d("FirstSeenRequestService", "getCurrentAppVersionFirstSeen got error: " + error.getMessage(), error);
                delegate.a(error);
            }
        });
    }


}
