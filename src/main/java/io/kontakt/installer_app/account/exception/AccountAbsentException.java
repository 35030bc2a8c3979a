/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package io.kontakt.installer_app.account.exception;

public class AccountAbsentException extends RuntimeException {

    public AccountAbsentException(String msg) {
        super(msg);
    }

}
