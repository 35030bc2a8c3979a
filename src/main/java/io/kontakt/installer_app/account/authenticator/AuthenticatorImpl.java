/*
 * Adapts LoginApiClient to the Authenticator contract. Input is checked first, where checks exist.
 * Transport IOExceptions become domain exceptions carrying a localized resource message, while
 * domain exceptions raised by the client pass through unchanged. API-key login does not use the
 * login client; instead it builds a KontaktCloudImpl against the configured API URL and version.
 * All three collaborators are set once in the constructor.
 */
package io.kontakt.installer_app.account.authenticator;

import android.content.Context;
import android.content.res.Resources;

import com.kontakt.sdk.android.cloud.KontaktCloudImpl;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.exception.AuthenticationException;
import io.kontakt.installer_app.account.exception.PasswordRemindException;
import io.kontakt.installer_app.account.exception.RegistrationException;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.UserCredentials;
import io.kontakt.installer_app.common.controller.AbstractController;
import io.kontakt.installer_app.configuration.AppConfiguration;

import java.io.IOException;
import java.lang.reflect.Constructor;

public class AuthenticatorImpl extends AbstractController implements Authenticator {

    private final LoginApiClient loginApiClient;

    private final Resources resources;

    private final AppConfiguration configuration;

    public AuthenticatorImpl(Context context, LoginApiClient loginApiClient, Resources resources, AppConfiguration configuration) {
        super("auth_settings", context);
        this.loginApiClient = loginApiClient;
        this.resources = resources;
        this.configuration = configuration;
    }


    @Override
    public UserCredentials authenticateWithProvider(Provider provider, String accessToken) throws AuthenticationException {
        // A null provider or empty token is rejected before any network call is made.
        SDKPreconditions.checkNotNull(provider, "Provider is null");
        SDKPreconditions.checkNotNullOrEmpty(accessToken, "Access token is null or empty");

        try {
            return loginApiClient.authenticateWithProvider(provider, accessToken);
        } catch (IOException e) {
            // Only network failures reach this catch and get one generic message. Server
            // rejections already arrive from the client as AuthenticationException.
            throw new AuthenticationException(resources.getString(R.string.http_error_authenticate_unexpected_error));
        }
    }

    @Override
    public UserCredentials register(KontaktAccount newAccount) throws RegistrationException {
        // Nothing is validated here; with LoginApiClientImpl, the request type is chosen from the
        // account's provider.
        try {
            return loginApiClient.createAccount(newAccount);
        } catch (IOException e) {
            // -1 is used because no HTTP response was received, which keeps it apart from a real
            // server status such as 409.
            throw new RegistrationException(-1, resources.getString(R.string.http_error_create_account_connection_error));
        }
    }

    @Override
    public UserCredentials authenticate(String username, String password) throws AuthenticationException {
        SDKPreconditions.checkNotNullOrEmpty(username, "Username is null or empty");
        SDKPreconditions.checkNotNullOrEmpty(password, "Password is null or empty");

        try {
            return loginApiClient.authenticate(username, password);
        } catch (IOException e) {
            throw new AuthenticationException(resources.getString(R.string.http_error_authenticate_unexpected_error));
        }
    }

    @Override
    public int remindPassword(String email) throws PasswordRemindException {
        try {
            // The returned int is the status code reported by the client.
            return loginApiClient.remindPassword(email);
        } catch (IOException e) {
            throw new PasswordRemindException(resources.getString(R.string.http_error_remind_password_connection_error));
        }
    }

    @Override
    public Manager authenticateWithApiKey(String apiKey) throws AuthenticationException {
        // Any failure here is caught and reported as the same AuthenticationException with one
        // message: the reflective lookup, the construction or the manager request.
        try {
            // The cloud constructor taking API key, URL and version is not public, so it is called reflectively
            Constructor<KontaktCloudImpl> cloudConstructor =
                    KontaktCloudImpl.class.getDeclaredConstructor(String.class, String.class, int.class);
            cloudConstructor.setAccessible(true);
            // A new cloud instance is built on every call, using the same configured base URL that
            // LoginApiClientImpl posts to.
            KontaktCloudImpl kontaktCloud = cloudConstructor.newInstance(
                    apiKey,
                    configuration.getApiUrl(),
                    configuration.getApiVersion()
            );
            // The Manager returned by managers().me() is the result, and a failing request
            // surfaces through the catch below.
            return kontaktCloud.managers().me().execute();
        } catch (Exception e) {
            throw new AuthenticationException(resources.getString(R.string.http_error_apikey_authenticate_unexpected_error));
        }
    }

}
