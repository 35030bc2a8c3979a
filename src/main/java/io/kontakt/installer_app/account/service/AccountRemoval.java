/*
 * Signs the current user out, either after a confirmation prompt or directly, and lets the caller
 * release held state.
 */
package io.kontakt.installer_app.account.service;

import androidx.appcompat.app.AppCompatActivity;

public interface AccountRemoval {

    void release();

    void confirmSignOut(AppCompatActivity activity);

    void removeAccount(AppCompatActivity activity);

}
