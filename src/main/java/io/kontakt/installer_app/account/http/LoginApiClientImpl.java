/*
 * Talks to the account API over OkHttp. Each public method builds a POST against the configured
 * base URL with a fixed versioned Accept header, runs it synchronously and checks for the expected
 * status. Except for the reminder, it then parses the JSON body into UserCredentials through
 * UserCredentialsImpl. Account creation branches on the account's provider into email or social
 * forms, which share buildCreateAccountRequest and parseCredentials. Every path that obtains a
 * Response closes its body in a finally block. Unexpected statuses become domain exceptions with
 * localized messages. Malformed JSON becomes IllegalStateException, except in provider login,
 * which reports it as AuthenticationException.
 */
package io.kontakt.installer_app.account.http;

import android.content.res.Resources;
import android.net.Uri;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.exception.AuthenticationException;
import io.kontakt.installer_app.account.exception.PasswordRemindException;
import io.kontakt.installer_app.account.exception.RegistrationException;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.UserCredentials;
import io.kontakt.installer_app.account.model.UserCredentialsImpl;
import io.kontakt.installer_app.configuration.AppConfiguration;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class LoginApiClientImpl implements LoginApiClient {

    private final OkHttpClient httpClient;

    private final Resources resources;

    private final AppConfiguration configuration;

    /**
     * Fixed at API version 10 whatever the configuration holds; it resolves to
     * "application/vnd.com.kontakt+json; version=10", and Locale.ENGLISH keeps the digits ASCII.
     */
    private static final String acceptHeader = String.format(
            Locale.ENGLISH,
            "application/vnd.com.kontakt+json; version=%d",
            10
    );

    public LoginApiClientImpl(OkHttpClient httpClient, Resources resources, AppConfiguration configuration) {
        this.httpClient = httpClient;
        this.resources = resources;
        this.configuration = configuration;
    }

    private String getBaseUrl() {
        return configuration.getApiUrl();
    }

    /**
     * Releases the connection held by the response body; it is called from every finally block
     * after the status and body have been read.
     */
    private void closeResponse(Response response) {
        response.body().close();
    }

    /**
     * Email sign-up sends the password and email, and the two clause flags travel as the strings
     * "true" or "false".
     */
    private UserCredentials createEmailAccount(KontaktAccount newAccount) throws IOException, RegistrationException {
        FormBody.Builder bodyBuilder = new FormBody.Builder()
                .add("firstName", newAccount.getFirstName())
                .add("lastName", newAccount.getLastName())
                .add("password", newAccount.getPassword())
                .add("email", newAccount.getEmail())
                .add("technicalUpdates", String.valueOf(newAccount.isTechnicalUpdatesClauseAccepted()))
                .add("marketingPurposes", String.valueOf(newAccount.isMarketingClauseAccepted()));

        // Optional fields are left out of the form entirely when null rather than sent empty.
        if (newAccount.getOrderId() != null) {
            bodyBuilder.add("orderId", newAccount.getOrderId());
        }

        if (newAccount.getCompanyName() != null) {
            bodyBuilder.add("companyName", newAccount.getCompanyName());
        }

        Request request = buildCreateAccountRequest(bodyBuilder.build());
        Response response = httpClient.newCall(request).execute();
        return parseCredentials(response);
    }

    /**
     * Social sign-up sends the provider name and its access token in place of password and email;
     * all other fields match createEmailAccount.
     */
    private UserCredentials createSocialAccount(KontaktAccount newAccount) throws IOException, RegistrationException {
        FormBody.Builder bodyBuilder = new FormBody.Builder()
                .add("firstName", newAccount.getFirstName())
                .add("lastName", newAccount.getLastName())
                .add("provider", newAccount.getProvider().getProviderName())
                .add("token", newAccount.getAccessToken())
                .add("technicalUpdates", String.valueOf(newAccount.isTechnicalUpdatesClauseAccepted()))
                .add("marketingPurposes", String.valueOf(newAccount.isMarketingClauseAccepted()));

        if (newAccount.getOrderId() != null) {
            bodyBuilder.add("orderId", newAccount.getOrderId());
        }

        if (newAccount.getCompanyName() != null) {
            bodyBuilder.add("companyName", newAccount.getCompanyName());
        }

        Request request = buildCreateAccountRequest(bodyBuilder.build());
        Response response = httpClient.newCall(request).execute();
        return parseCredentials(response);
    }

    /**
     * Starts from a generic message with the code appended, so 418 gives the unknown-error text
     * followed by " Code: 418". The switch has no default, so only the four listed codes get their
     * own text.
     */
    private AuthenticationException buildAuthenticationError(int responseCode) {
        String message = String.format(
                "%s Code: %d",
                resources.getString(R.string.http_unknown_error),
                responseCode
        );

        switch (responseCode) {
            case 401:
                message = resources.getString(R.string.http_unauthorized_error);
                break;

            case 403:
                message = resources.getString(R.string.http_error_authenticate_email);
                break;

            case 500:
                message = resources.getString(R.string.http_internal_server_error);
                break;

            case 502:
                message = resources.getString(R.string.http_bad_gateway);
                break;

        }
        return new AuthenticationException(message);
    }

    /**
     * Maps a failed account-creation status to a message. Unlisted codes such as 400 use a
     * resource that takes the code as a format argument.
     */
    private String getRegistrationErrorMessage(int code) {
        switch (code) {
            case 404:
                return resources.getString(R.string.http_error_create_account_wrong_order_id);

            case 409:
                return resources.getString(R.string.http_error_create_account_conflict);

            case 422:
                return resources.getString(R.string.http_error_create_account_wrong_data);

            default:
                return resources.getString(R.string.http_error_create_account_unknown_code, code);
        }
    }

    private UserCredentials parseCredentials(Response response) throws RegistrationException, IOException {
        try {
            int responseCode = response.code();
            // Only 201 counts as success, and any other status fails the check with a
            // RegistrationException carrying that status. The exception and its message are built
            // before the check, even when the status is 201.
            SDKPreconditions.checkArgument(
                    responseCode == 201, new RegistrationException(responseCode,
                    getRegistrationErrorMessage(responseCode))
            );
            return UserCredentialsImpl.from(response.body().string());
        } catch (JSONException e) {
            // JSON problems are rethrown unchecked, so they are not reported as
            // RegistrationException.
            throw new IllegalStateException(e);
        } finally {
            // Runs on success and on every exception, so the connection is released in all cases.
            closeResponse(response);
        }
    }

    /**
     * Shared by both sign-up variants, which post to <base>/account/create and differ only in
     * their form fields.
     */
    private Request buildCreateAccountRequest(RequestBody requestBody) {
        return new Request.Builder()
                .tag("create-account")
                .url(String.format("%s/account/create", getBaseUrl()))
                .post(requestBody)
                .addHeader("Accept", acceptHeader)
                .build();
    }

    @Override
    public UserCredentials createAccount(KontaktAccount newAccount) throws IOException, RegistrationException {
        // Switching on a null provider throws NullPointerException before any request is made, and
        // any provider other than the three listed is rejected.
        switch (newAccount.getProvider()) {
            case FACEBOOK:
            case GOOGLE_PLUS:
                return createSocialAccount(newAccount);
            case EMAIL:
                return createEmailAccount(newAccount);
            default:
                throw new IllegalArgumentException("Not supported account type");
        }
    }

    @Override
    public UserCredentials authenticate(String username, String password) throws IOException, AuthenticationException {
        // The username is sent under the form field name "email".
        RequestBody requestBody = new FormBody.Builder()
                .add("email", username)
                .add("password", password)
                .build();

        Request request = new Request.Builder()
                .tag("authenticate")
                .header("Accept", acceptHeader)
                .url(String.format("%s/manager/authenticate", getBaseUrl()))
                .post(requestBody)
                .build();

        // Runs synchronously on the calling thread; an IOException here propagates before there is
        // any response to close.
        Response response = httpClient.newCall(request).execute();
        int responseCode = response.code();
        try {
            // Any status other than 200 raises the error built from it; for example, 401 gives the
            // unauthorized message.
            SDKPreconditions.checkArgument(responseCode == 200, buildAuthenticationError(responseCode));
            return UserCredentialsImpl.from(response.body().string());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            closeResponse(response);
        }
    }

    @Override
    public int remindPassword(String email) throws IOException, PasswordRemindException {
        Request request = new Request.Builder()
                .tag("remind-password")
                .url(String.format("%s/manager/remind/%s", getBaseUrl(), Uri.encode(email)))
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""))
                .addHeader("Accept", acceptHeader)
                .build();

        Response response = httpClient.newCall(request).execute();
        try {
            // A non-200 status yields the same connection-error text that AuthenticatorImpl uses
            // for transport failures.
            SDKPreconditions.checkState(
                    response.code() == 200,
                    new PasswordRemindException(
                            resources.getString(R.string.http_error_remind_password_connection_error)
                    )
            );

            // On success this is the 200 just checked.
            return response.code();
        } finally {
            closeResponse(response);
        }
    }

    @Override
    public UserCredentials authenticateWithProvider(Provider provider, String accessToken) throws IOException, AuthenticationException {
        // Uses the same endpoint as authenticate, but the form carries the provider name and token
        // in place of email and password.
        RequestBody requestBody = new FormBody.Builder()
                .add("provider", provider.getProviderName())
                .add("token", accessToken)
                .build();

        Request request = new Request.Builder()
                .tag("authenticate-with-token")
                .header("Accept", acceptHeader)
                .url(String.format("%s/manager/authenticate", getBaseUrl()))
                .post(requestBody)
                .build();

        Response response = httpClient.newCall(request).execute();

        // Every non-200 status maps to the single social-auth message, not to the per-code
        // messages that authenticate uses.
        boolean httpOK = response.code() == 200;

        try {
            SDKPreconditions.checkArgument(httpOK, new AuthenticationException(resources.getString(R.string.http_error_authenticate_social)));
            return UserCredentialsImpl.from(response.body().string());
        } catch (JSONException ignored) {
        } finally {
            closeResponse(response);
        }

        // Reached only when the body is not valid JSON. The caller then receives an AuthenticationException.
        throw new AuthenticationException(resources.getString(R.string.http_error_authenticate_social));
    }

}
