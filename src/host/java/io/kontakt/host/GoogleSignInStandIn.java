/*
 * Makes Google sign-in and the location API's client work without Play services by answering them
 * on the host. answer turns the start of the sign-in screen into an immediate successful result
 * carrying the configured account. The client shadow connects clients of the sign-in or location
 * API at once and succeeds each call they make. The token shadow hands out the account's token.
 * The client shadow decides per client by the APIs it was built with, and any other client falls
 * through to the library's own code by way of the Client reflector.
 */
package io.kontakt.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for Google sign-in through Google Play services, which this host lacks: the app's
 * Google API client connects at once and its calls succeed, the sign-in screen answers with the
 * Google account that {@link SocialAccount} names, and {@code GoogleAuthUtil.getToken} gives that
 * account's token. robolectric.properties registers its shadows for the start and the tests.
 */
public final class GoogleSignInStandIn {

    /**
     * Never instantiated; every member is static or a nested shadow.
     */
    private GoogleSignInStandIn() {
    }

    /** Answers the start of Google's sign-in screen with the account; false for other starts. */
    static boolean answer(Activity caller, Intent intent, PrintStream out) throws Exception {
        // Only an explicit start of the sign-in hub activity is answered; implicit intents and
        // other activities return false, so the caller opens them as usual.
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(SignInHubActivity.class.getName())) {
            return false;
        }
        JsonObject account = SocialAccount.of("Google");
        JsonObject signIn = new JsonObject();
        signIn.add("email", account.get("email"));
        signIn.addProperty("displayName", account.get("firstName").getAsString() + " " + account.get("lastName").getAsString());
        signIn.add("givenName", account.get("firstName"));
        signIn.add("familyName", account.get("lastName"));
        // expirationTime is in seconds: the current time in seconds plus 3600, one hour ahead.
        signIn.addProperty("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        signIn.add("grantedScopes", new JsonArray());
        signIn.addProperty("obfuscatedIdentifier", account.get("email").getAsString());
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(signIn.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        out.println("(Google sign-in stand-in: signed in as " + account.get("email").getAsString() + ")");
        // receiveResult hands RESULT_OK and the result to the caller's onActivityResult, as if the
        // sign-in screen had finished.
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /**
     * The Google API client of a stand-in's API (sign-in, or location: see
     * {@link PlayServicesLocation}): it connects at once, and each call is answered with success.
     * Other clients run as before.
     */
    @Implements(className = "com.google.android.gms.common.api.internal.zaaw")
    public static class ShadowGoogleApiClient {

        @RealObject
        private GoogleApiClient client;
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
        /**
         * volatile, so a read on any thread sees the latest connect or disconnect.
         */
        private volatile boolean connected;

        private boolean standIn() {
            // True for a client built with the sign-in API or the location API, even when it holds
            // other APIs as well.
            return client.hasApi(Auth.GOOGLE_SIGN_IN_API) || client.hasApi(LocationServices.API);
        }

        @Implementation
        protected void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
            if (standIn()) {
                callbacks.add(callback);
            } else {
                reflector(Client.class, client).registerConnectionCallbacks(callback);
            }
        }

        @Implementation
        protected void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
            if (standIn()) {
                callbacks.remove(callback);
            } else {
                reflector(Client.class, client).unregisterConnectionCallbacks(callback);
            }
        }

        @Implementation
        protected void connect() {
            if (!standIn()) {
                reflector(Client.class, client).connect();
                return;
            }
            // connected turns true before the callbacks hear it, so isConnected already answers
            // true in between. A callback registered before the posted runnable runs is told as
            // well, because the list is read only when it runs.
            connected = true;
            // Heard on the main thread, as the client's callbacks are.
            new Handler(Looper.getMainLooper()).post(() -> callbacks.forEach(callback -> callback.onConnected(null)));
        }

        @Implementation
        protected void disconnect() {
            if (standIn()) {
                // Disconnecting only clears the flag; registered callbacks are not told.
                connected = false;
            } else {
                reflector(Client.class, client).disconnect();
            }
        }

        @Implementation
        protected boolean isConnected() {
            return standIn() ? connected : reflector(Client.class, client).isConnected();
        }

        @Implementation
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected BaseImplementation.ApiMethodImpl execute(BaseImplementation.ApiMethodImpl call) {
            if (!standIn()) {
                return reflector(Client.class, client).execute(call);
            }
            call.setResult(Status.RESULT_SUCCESS);
            return call;
        }
    }

    @ForType(className = "com.google.android.gms.common.api.internal.zaaw")
    interface Client {
        @Direct
        void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback);

        @Direct
        void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback);

        @Direct
        void connect();

        @Direct
        void disconnect();

        @Direct
        boolean isConnected();

        @Direct
        BaseImplementation.ApiMethodImpl execute(BaseImplementation.ApiMethodImpl call);
    }

    /** The access token of the signed-in Google account. */
    @Implements(GoogleAuthUtil.class)
    public static class ShadowGoogleAuthUtil {

        @Implementation
        protected static String getToken(Context context, Account account, String scope) throws Exception {
            // Context, account and scope are ignored, so every request gets the same token of the
            // configured Google account.
            return SocialAccount.of("Google").get("token").getAsString();
        }
    }
}
