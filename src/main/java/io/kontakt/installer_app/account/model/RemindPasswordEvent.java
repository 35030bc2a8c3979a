package io.kontakt.installer_app.account.model;

/**
 * Outcome of a password reminder request, posted on the bus by LoginService. A failure carries
 * the message to show, which may be null.
 */
public class RemindPasswordEvent {

    private final boolean success;
    private final String message;

    public RemindPasswordEvent(boolean success, String message) {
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
