/*
 * Asks the server for the first_seen value of the current app version and passes the result to
 * SettingsManager. A lazily created singleton holds a requestInFlight flag. requestFirstSeen sets
 * the flag under the instance lock, so at most one request is pending. shouldRequest also skips
 * the call when SettingsManager.v() is non-null and equals DeviceStateProvider.g(context), the
 * same value the service sends as app-version. Every branch of the callback clears the flag again.
 * A first_seen of -1 leaves the settings untouched.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstSeenFetcher {

    /**
     * Set inside requestFirstSeen and cleared from whichever callback method runs. While true,
     * shouldRequest returns false.
     */
    private boolean requestInFlight;
    private static FirstSeenFetcher instance = null;

    public static synchronized FirstSeenFetcher getInstance() {
        if (instance == null) {
            instance = new FirstSeenFetcher();
        }
        return instance;
    }

    private FirstSeenFetcher() {
    }

    /**
     * Makes "first_seen" request without any delay
     */
    public void fetch() {
        try {
            Context context = Instabug.i();
            // With no context, nothing is requested and the flag is left as it was.
            if (context != null) {
                requestFirstSeen(context);
            }
        } catch (Exception e) {
            // Exceptions from requestFirstSeen, such as JSONException, are only logged here, with
            // a fixed text when the exception carries no message.
            String message = e.getMessage();
            InstabugSDKLogger.d("FirstSeenRequestFetcher", message != null ? message : "json exception while fetching first_seen request.", e);
        }
    }

    /**
     * Synchronized, so two callers cannot both pass shouldRequest before either sets
     * requestInFlight.
     */
    public synchronized void requestFirstSeen(final Context context) throws JSONException {
        if (shouldRequest(context)) {
            requestInFlight = true;

            FirstSeenRequestService.getInstance().fetchFirstSeen(context, new Request.Callbacks<JSONObject, Throwable>() {
                @Override
                public void a(Throwable throwable) {
                    // Clearing the flag on failure lets a later fetch retry.
                    requestInFlight = false;

                    if (throwable == null) {
                        InstabugSDKLogger.error("FirstSeenRequestFetcher", "first_seen throwable is null");
                    } else {
                        String message = throwable.getMessage();
                        InstabugSDKLogger.d("FirstSeenRequestFetcher", message != null ? message : "first_seen error msg is null", throwable);
                    }
                }

                @Override
                public void b(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        if (jsonObject.has("first_seen")) {
                            requestInFlight = false;
                            try {
                                long firstSeen = jsonObject.getLong("first_seen");
                                // With -1, neither O0 nor X0 is called. Because shouldRequest
                                // already passed null to X0, a later fetch sends the request
                                // again.
                                if (firstSeen != -1) {
                                    SettingsManager.getInstance().O0(firstSeen);
                                    // X0 gets the same DeviceStateProvider.g value that
                                    // shouldRequest compares against v(). If v() later returns it,
                                    // shouldRequest returns false and no further request is made.
                                    SettingsManager.getInstance().X0(DeviceStateProvider.g(context));
                                }
                            } catch (Exception e) {
                                InstabugSDKLogger.error("FirstSeenRequestFetcher", "Something went wrong while parsing first_seen responsebody: " + jsonObject.toString());
                            }
                        } else {
                            requestInFlight = false;
                            InstabugSDKLogger.error("FirstSeenRequestFetcher", "first_seen response doesn't has a key first_seenbody: " + jsonObject.toString());
                        }
                    } else {
                        requestInFlight = false;
                        InstabugSDKLogger.error("FirstSeenRequestFetcher", "first_seen response is null");
                    }
                }
            });
        }
    }

    /**
     * @param context target context
     * @return boolean value which represents whether the fetcher should request
     * first_seen request or not
     */
    public boolean shouldRequest(Context context) {
        // Example: while a request is pending, a second fetch returns here without touching the
        // settings.
        if (requestInFlight) {
            return false;
        }
        // If v() returns "2.1" and DeviceStateProvider.g(context) also returns "2.1", no request
        // is made. If g returns "2.2", the code falls through.
        if ((SettingsManager.getInstance().v() != null)
                && DeviceStateProvider.g(context).equals(SettingsManager.getInstance().v())) {
            return false;
        }
        // X0 gets null before every request that goes ahead.
        SettingsManager.getInstance().X0(null);
        return true;
    }


}
