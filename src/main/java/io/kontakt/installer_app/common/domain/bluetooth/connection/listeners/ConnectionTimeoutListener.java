package io.kontakt.installer_app.common.domain.bluetooth.connection.listeners;

/**
 * Declares no callbacks, so implementing it adds no behaviour.
 */
public interface ConnectionTimeoutListener {
    // intentionally left empty
}
