/*
 * Checked registration failure that keeps the HTTP status, exposed only through toString, e.g.
 * "...RegistrationException: msg(Response code: 409)".
 */
package io.kontakt.installer_app.account.exception;

public class RegistrationException extends Exception {

    private final int responseCode;

    public RegistrationException(int responseCode, String detailMessage) {
        super(detailMessage);
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return super.toString() + String.format("(Response code: %d)", responseCode);
    }
}
