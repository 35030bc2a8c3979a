package io.kontakt.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Stands in for Facebook's login, whose web pages can't be reached here: Facebook's login screen
 * answers with the Facebook account that {@link SocialAccount} names (its token becomes the
 * current access token), and the Graph API's "me" request answers with that account's profile.
 * robolectric.properties registers the Graph shadow for the start and the tests.
 */
public final class FacebookSignInStandIn {

    private FacebookSignInStandIn() {
    }

    /** Answers the start of Facebook's login screen with the account; false for other starts. */
    static boolean answer(Activity caller, Intent intent, PrintStream out) throws Exception {
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(FacebookActivity.class.getName())) {
            return false;
        }
        JsonObject account = SocialAccount.of("Facebook");
        Parcelable request = intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        AccessToken token = new AccessToken(account.get("token").getAsString(), FacebookSdk.getApplicationId(),
                userId(account), (Collection<String>) permissions.invoke(request), null, null,
                AccessTokenSource.WEB_VIEW, null, null, null);
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        out.println("(Facebook login stand-in: signed in as " + account.get("email").getAsString() + ")");
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));
        return true;
    }

    private static String userId(JsonObject account) {
        return String.valueOf(Math.abs((long) account.get("email").getAsString().hashCode()));
    }

    /** The Graph API: "me" answers with the signed-in account's profile; other requests go out as before. */
    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {

        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphResponse executeAndWait() throws Exception {
            if (!"me".equals(request.getGraphPath())) {
                return reflector(Request.class, request).executeAndWait();
            }
            JsonObject account = SocialAccount.of("Facebook");
            JSONObject me = new JSONObject().put("id", userId(account))
                    .put("first_name", account.get("firstName").getAsString())
                    .put("last_name", account.get("lastName").getAsString())
                    .put("email", account.get("email").getAsString())
                    .put("picture", new JSONObject().put("data", new JSONObject()));
            GraphResponse response = new GraphResponse(request, null, me.toString(), me);
            if (request.getCallback() != null) {
                request.getCallback().onCompleted(response);
            }
            return response;
        }

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            if (!"me".equals(request.getGraphPath())) {
                return reflector(Request.class, request).executeAsync();
            }
            // Answered later on the main thread, as the SDK hands over asynchronous replies.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    executeAndWait();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            return null;
        }
    }

    @ForType(GraphRequest.class)
    interface Request {
        @Direct
        GraphResponse executeAndWait();

        @Direct
        GraphRequestAsyncTask executeAsync();
    }
}
