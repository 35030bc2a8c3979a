/*
 * Checked failure of a password reminder, carrying only a message.
 */
package io.kontakt.installer_app.account.exception;

public class PasswordRemindException extends Exception {

    public PasswordRemindException(String detailMessage) {
        super(detailMessage);
    }
}
