/*
 * Checked login failure whose message is the localized text passed in.
 */
package io.kontakt.installer_app.account.exception;

public class AuthenticationException extends Exception {

    public AuthenticationException(String detailMessage) {
        super(detailMessage);
    }
}
