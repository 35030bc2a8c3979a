package io.kontakt.host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.PrintStream;

/**
 * Stands in for Google sign-in through Google Play services, which this host lacks: the app's
 * Google API client connects at once and its calls succeed, the sign-in screen answers with the
 * Google account that {@link SocialAccount} names, and {@code GoogleAuthUtil.getToken} gives that
 * account's token. The shadows are registered with {@code @Config(shadows = ...)}.
 */
public final class GoogleSignInStandIn {

    private GoogleSignInStandIn() {
    }

    /** Answers the start of Google's sign-in screen with the account; false for other starts. */
    static boolean answer(Activity caller, Intent intent, PrintStream out) throws Exception {
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(SignInHubActivity.class.getName())) {
            return false;
        }
        JsonObject account = SocialAccount.of("Google");
        JsonObject signIn = new JsonObject();
        signIn.add("id", account.get("token"));
        signIn.add("email", account.get("email"));
        signIn.addProperty("displayName", account.get("firstName").getAsString() + " " + account.get("lastName").getAsString());
        signIn.add("givenName", account.get("firstName"));
        signIn.add("familyName", account.get("lastName"));
        signIn.addProperty("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        signIn.add("grantedScopes", new JsonArray());
        signIn.addProperty("obfuscatedIdentifier", account.get("email").getAsString());
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(signIn.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        out.println("(Google sign-in stand-in: signed in as " + account.get("email").getAsString() + ")");
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /** The Google API client: connected, with each call answered with success. */
    @Implements(className = "com.google.android.gms.common.api.internal.zaaw")
    public static class ShadowGoogleApiClient {

        @Implementation
        protected void connect() {
        }

        @Implementation
        protected boolean isConnected() {
            return true;
        }

        @Implementation
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected BaseImplementation.ApiMethodImpl execute(BaseImplementation.ApiMethodImpl call) {
            call.setResult(Status.RESULT_SUCCESS);
            return call;
        }
    }

    /** The access token of the signed-in Google account. */
    @Implements(GoogleAuthUtil.class)
    public static class ShadowGoogleAuthUtil {

        @Implementation
        protected static String getToken(Context context, Account account, String scope) throws Exception {
            return SocialAccount.of("Google").get("token").getAsString();
        }
    }
}
