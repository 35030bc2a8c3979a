/*
 * Reports the result of account creation as a success flag, a message and a KontaktAccount, with a
 * bracketed toString of all three.
 */
package io.kontakt.installer_app.account.model;

public class CreateAccountEvent {

    private boolean success;
    private String message;

    /**
     * Package-private, so other classes in this package can read and replace it without the
     * getter.
     */
    KontaktAccount account;

    public CreateAccountEvent(boolean success, String message, KontaktAccount account) {
        this.success = success;
        this.message = message;
        this.account = account;
    }

    public KontaktAccount getAccount() {
        return account;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "[account=" + account + " message=" + message + " success=" + success + "]";
    }

}
