/*
 * Performs login-related requests on IntentService's worker thread. Static start methods pack an
 * Action plus its extras into an Intent, and onHandleIntent reads the action back and dispatches
 * to the matching handler. Each handler calls the Authenticator, applies a successful login
 * through LoginContext and posts the outcome on the Otto bus: AuthorizeEvent for Google and
 * Facebook, LoginEvent for email and API key, and CreateAccountEvent or RemindPasswordEvent for
 * the other two actions. Each outcome is also logged to analytics. Binding to the service returns
 * the account authenticator's binder instead of running a request.
 */
package io.kontakt.installer_app.account.service;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.gson.Gson;
import com.kontakt.sdk.android.common.model.Manager;
import com.squareup.otto.Bus;

import dagger.android.DaggerIntentService;

import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.exception.AuthenticationException;
import io.kontakt.installer_app.account.exception.PasswordRemindException;
import io.kontakt.installer_app.account.exception.RegistrationException;
import io.kontakt.installer_app.account.model.AuthorizeEvent;
import io.kontakt.installer_app.account.model.CreateAccountEvent;
import io.kontakt.installer_app.account.model.FacebookSocialData;
import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;
import io.kontakt.installer_app.account.model.GooglePlusLoginScope;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.LoginEvent;
import io.kontakt.installer_app.account.model.PersonalData;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.UserCredentials;
import io.kontakt.installer_app.answers.event.RemindPasswordEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONObject;

public class LoginService extends DaggerIntentService {

    private static final String TAG = LoginService.class.getSimpleName();

    @Inject Bus bus;
    @Inject Authenticator authenticator;
    @Inject GooglePlusLoginScope googlePlusScope;
    @Inject FacebookUserProfileDataScope facebookProfileScope;
    @Inject Gson gson;
    @Inject AccountAuthenticator accountAuthenticator;
    @Inject LoginContext loginContext;

    /**
     * Authenticator binder, created on first bind and cleared in onDestroy.
     */
    private IBinder binder;

    public LoginService() {
        super(TAG);
    }

    /**
     * Shared by the Facebook and Google paths; the same provider, personal data and token are
     * echoed in the event whether authentication succeeds or not.
     */
    private void authenticateWithProvider(Provider provider, String token,
                                          PersonalData personalData) {
        try {
            final UserCredentials credentials = this.authenticator
                    .authenticateWithProvider(provider, token);
            // Login state is fully applied before the success event is posted, so listeners can
            // read the new key and account at once.
            this.loginContext.completeLogin(credentials, personalData);
            this.bus.post(new AuthorizeEvent(provider, true, personalData, token));
            this.logLoginResult(provider, true);

        } catch (AuthenticationException e) {
            this.bus.post(new AuthorizeEvent(provider, false, personalData, token));
            this.logLoginResult(provider, false);
        }

    }

    private void authenticateWithEmail(String email, String password) {
        try {
            final UserCredentials credentials = this.authenticator.authenticate(email, password);
            // Email logins have no provider profile, so personal data is built from the manager
            // returned by the server.
            final PersonalData personalData = PersonalData.fromManagerData(credentials.getUser());
            this.loginContext.completeLogin(credentials, personalData);
            this.bus.post(new LoginEvent(true, null));
            this.logLoginResult(Provider.EMAIL, true);
        } catch (AuthenticationException e) {
            // The exception message is carried in the event; a success event carries null instead.
            this.bus.post(new LoginEvent(false, e.getMessage()));
            this.logLoginResult(Provider.EMAIL, false);
        }
    }

    /**
     * Each start method packs its values under the shared extra keys and the handlers read the
     * same keys back, so the two must stay in step.
     */
    public static void startApiKeyLogin(Context context, String apiKey) {
        final Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(ACTION_TYPE, Action.AUTH_VIA_API_KEY);
        intent.putExtra(API_KEY, apiKey);
        context.startService(intent);
    }

    private void authenticateWithApiKey(Bundle extras) {
        // Bundle.getString yields null for a missing key, and that null is passed on to the
        // authenticator.
        final String apiKey = extras.getString(API_KEY);
        try {
            Manager manager = authenticator.authenticateWithApiKey(apiKey);
            loginContext.completeApiKeyLogin(apiKey, manager);
            bus.post(new LoginEvent(true, null));
            logLoginResult(Provider.API_KEY, true);
        } catch (AuthenticationException e) {
            this.bus.post(new LoginEvent(false, e.getMessage()));
            this.logLoginResult(Provider.API_KEY, false);
        }
    }

    public static void startEmailLogin(Context context, String email, String password) {
        final Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(ACTION_TYPE, Action.AUTH_VIA_EMAIL);
        intent.putExtra(EMAIL, email);
        intent.putExtra(PASS, password);
        context.startService(intent);
    }

    private void handleEmailLogin(Bundle extras) {
        final String email = extras.getString(EMAIL);
        final String pass = extras.getString(PASS);
        this.authenticateWithEmail(email, pass);
    }

    private void handleFacebookLogin() {
        // Relies on a Facebook session already opened by the caller; both the token and the
        // profile request use the current access token.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        final String token = accessToken.getToken();
        // Blocks until the profile request completes; the result is null if the callback never
        // fills it.
        final PersonalData personalData = requestFacebookData();
        this.authenticateWithProvider(Provider.FACEBOOK, token, personalData);
    }

    public static void startFacebookLogin(Context context) {
        final Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(ACTION_TYPE, Action.AUTH_VIA_FB);
        context.startService(intent);
    }

    /**
     * Profile fields come from the caller's Google sign-in and are passed through as extras.
     */
    public static void startGoogleLogin(Context context, String displayName, String email, String photoUrl) {
        final Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(ACTION_TYPE, Action.AUTH_VIA_GOOGLE);
        intent.putExtra(DISPLAY_NAME, displayName);
        intent.putExtra(EMAIL, email);
        intent.putExtra(PHOTO_URL, photoUrl);
        context.startService(intent);
    }

    private void handleGoogleLogin(Bundle extras) {
        final String displayName = extras.getString(DISPLAY_NAME);
        final String email = extras.getString(EMAIL);
        final String photoUrl = extras.getString(PHOTO_URL);

        final Provider provider = Provider.GOOGLE_PLUS;
        final PersonalData personalData = buildGooglePlusData(displayName, email, photoUrl);
        // The email names the Google account the OAuth token is requested for, with the scope from
        // the injected GooglePlusLoginScope.
        final Account account = new Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
        try {
            // getToken makes a blocking network call, which is why it runs on this worker thread
            // rather than the main thread.
            final String accessToken = GoogleAuthUtil.getToken(getApplicationContext(),
                    account, this.googlePlusScope.getScope());
            this.authenticateWithProvider(provider, accessToken, personalData);
        } catch (IOException | GoogleAuthException e) {
            Log.e(TAG, "Google token not received", e);
        }
    }

    private PersonalData buildGooglePlusData(String displayName, String email, String photoUrl) {
        final PersonalData.Builder personalDataBuilder = new PersonalData.Builder()
                .provider(Provider.GOOGLE_PLUS).fullName(displayName).email(email);
        // A null photo URL is left unset rather than passed to the builder.
        if (photoUrl != null) {
            personalDataBuilder.imageUrl(photoUrl);
        }
        return personalDataBuilder.build();
    }

    public static void startCreateAccount(Context context, KontaktAccount kontaktAccount) {
        final Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(ACTION_TYPE, Action.CREATE_ACCOUNT);
        // KontaktAccount goes in as a Parcelable and is read back with getParcelable in
        // handleCreateAccount.
        intent.putExtra(ACCOUNT, kontaktAccount);
        context.startService(intent);
    }

    private void handleCreateAccount(Bundle extras) {
        final KontaktAccount account = extras.getParcelable(ACCOUNT);
        try {
            this.authenticator.register(account);
            // Registration does not log the user in; the event only reports the outcome and, on
            // success, the submitted account.
            this.bus.post(new CreateAccountEvent(true, null, account));
        } catch (RegistrationException e) {
            // On failure the event carries the error message and no account.
            this.bus.post(new CreateAccountEvent(false, e.getMessage(), null));
        }
    }

    private PersonalData requestFacebookData() {
        // The callback writes into this one-element array; the request is answered on this worker
        // thread before the method returns.
        final PersonalData[] personalData = {null};
        final GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(final JSONObject jsonObject,
                                            final GraphResponse response) {
                        // Maps the Graph API JSON straight into FacebookSocialData with Gson
                        // before converting it to personal data.
                        FacebookSocialData data = gson.fromJson(
                                jsonObject.toString(), FacebookSocialData.class);
                        personalData[0] = PersonalData.fromFacebookSocialData(data);
                    }
                });
        // The requested profile fields come from the injected scope's parameter bundle.
        request.setParameters(this.facebookProfileScope.getBundle());
        request.executeAndWait();
        return personalData[0];
    }

    /**
     * Synchronized so concurrent binds create the binder only once; later binds get the same
     * instance until onDestroy.
     */
    private synchronized IBinder getBinder() {
        if (this.binder == null) {
            this.binder = this.accountAuthenticator.getIBinder();
        }
        return this.binder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    private void logLoginResult(Provider provider, boolean result) {
        // Analytics records the provider's name together with whether login succeeded.
        AnswersLogger.logLogin(provider.getProviderName(), result);
    }


    private void logRemindPassword(boolean result) {
        AnswersLogger.logEvent(new RemindPasswordEvent(result));
    }

    public static void startRemindPassword(Context context, String email) {
        final Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(ACTION_TYPE, Action.REMIND_PASSWORD);
        intent.putExtra(EMAIL, email);
        context.startService(intent);
    }

    private void handleRemindPassword(Bundle extras) {
        final String email = extras.getString(EMAIL);
        try {
            this.authenticator.remindPassword(email);
            // Fully qualified because the analytics RemindPasswordEvent with the same simple name
            // is imported.
            this.bus.post(new io.kontakt.installer_app.account.model.RemindPasswordEvent(true, null));
            this.logRemindPassword(true);
        } catch (PasswordRemindException e) {
            this.bus.post(new io.kontakt.installer_app.account.model.RemindPasswordEvent(false, e.getMessage()));
            this.logRemindPassword(false);
        }
    }

    @Override
    public void onDestroy() {
        this.binder = null;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Requests without an intent, extras or an action are ignored, and no event is posted.
        if (intent == null) return;
        final Bundle extras = intent.getExtras();
        if (extras == null) return;

        // The enum was stored as a Serializable extra, so it is read back with get and cast.
        final Action action = (Action) extras.get(ACTION_TYPE);
        if (action == null) return;

        // IntentService handles queued intents one at a time, so each request finishes before the
        // next starts.
        switch (action) {
            case AUTH_VIA_EMAIL:
                this.handleEmailLogin(extras);
                break;
            case AUTH_VIA_FB:
                this.handleFacebookLogin();
                break;
            case AUTH_VIA_GOOGLE:
                this.handleGoogleLogin(extras);
                break;
            case AUTH_VIA_API_KEY:
                this.authenticateWithApiKey(extras);
                break;
            case CREATE_ACCOUNT:
                this.handleCreateAccount(extras);
                break;
            case REMIND_PASSWORD:
                this.handleRemindPassword(extras);
                break;
        }
    }

    /**
     * Extra keys shared by the start methods and the handlers; EMAIL is reused by email login,
     * Google login and password reminders.
     */
    private static final String ACTION_TYPE = "action_type";
    private static final String DISPLAY_NAME = "display_name";
    private static final String EMAIL = "email";
    private static final String PHOTO_URL = "photo_url";
    private static final String PASS = "password";
    private static final String API_KEY = "api_key";
    private static final String ACCOUNT = "account";

    /**
     * Carried in the intent to select the handler; it is private, so only this class's start
     * methods can build requests.
     */
    private enum Action {
        AUTH_VIA_EMAIL,
        AUTH_VIA_FB,
        AUTH_VIA_GOOGLE,
        CREATE_ACCOUNT,
        REMIND_PASSWORD,
        AUTH_VIA_API_KEY
    }

}
