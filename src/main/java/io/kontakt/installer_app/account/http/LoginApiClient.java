/*
 * HTTP-level counterpart of Authenticator. Each call can fail with IOException for transport
 * problems or with a domain exception when the server rejects the request. AuthenticatorImpl turns
 * the IOException into the matching domain exception with a connection-error message.
 */
package io.kontakt.installer_app.account.http;

import io.kontakt.installer_app.account.exception.AuthenticationException;
import io.kontakt.installer_app.account.exception.PasswordRemindException;
import io.kontakt.installer_app.account.exception.RegistrationException;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.UserCredentials;

import java.io.IOException;

public interface LoginApiClient {

    UserCredentials createAccount(KontaktAccount newAccount) throws IOException, RegistrationException;

    UserCredentials authenticate(String username, String password) throws IOException, AuthenticationException;

    /**
     * Returns the HTTP status code of the reminder request.
     */
    int remindPassword(String email) throws IOException, PasswordRemindException;

    UserCredentials authenticateWithProvider(Provider provider, String accessToken) throws IOException, AuthenticationException;

}
