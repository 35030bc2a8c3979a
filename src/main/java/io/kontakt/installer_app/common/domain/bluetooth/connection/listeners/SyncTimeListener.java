/*
 * Reports that a time sync finished, or an error with a text reason.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.listeners;

public interface SyncTimeListener {

    void onSuccess();

    void onError(String reason);
}
