/*
 * Carries the outcome of an account removal as one immutable success flag.
 */
package io.kontakt.installer_app.account.model;

public class AccountRemoveEvent {

    private boolean success;

    public AccountRemoveEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
