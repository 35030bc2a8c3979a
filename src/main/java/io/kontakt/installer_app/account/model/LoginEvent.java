package io.kontakt.installer_app.account.model;

/**
 * Outcome of a login attempt (e-mail, API key, or an already authorized social account), posted
 * on the bus by LoginService. A failure carries the message to show, which may be null.
 */
public class LoginEvent {

    private final boolean success;
    private final String message;

    public LoginEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "[message=" + message + " success=" + success + "]";
    }
}
