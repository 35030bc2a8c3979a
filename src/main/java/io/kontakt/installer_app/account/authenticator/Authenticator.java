/*
 * Declares the account sign-in operations: password and social-provider login and registration
 * return UserCredentials, a password reminder returns an int status, and API-key login returns the
 * SDK Manager, each with its own checked exception.
 */
package io.kontakt.installer_app.account.authenticator;

import com.kontakt.sdk.android.common.model.Manager;

import io.kontakt.installer_app.account.exception.AuthenticationException;
import io.kontakt.installer_app.account.exception.PasswordRemindException;
import io.kontakt.installer_app.account.exception.RegistrationException;
import io.kontakt.installer_app.account.model.KontaktAccount;
import io.kontakt.installer_app.account.model.Provider;
import io.kontakt.installer_app.account.model.UserCredentials;

public interface Authenticator {

    UserCredentials authenticateWithProvider(Provider provider, String accessToken) throws AuthenticationException;

    UserCredentials register(KontaktAccount newAccount) throws RegistrationException;

    UserCredentials authenticate(String username, String password) throws AuthenticationException;

    /**
     * AuthenticatorImpl returns the HTTP status that its login client reports.
     */
    int remindPassword(String email) throws PasswordRemindException;

    Manager authenticateWithApiKey(String apiKey) throws AuthenticationException;

}
