/*
 * Checked exception that stores a connection state code and appends it to the message, so any
 * logged text shows the state at failure.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.exception;

public class DeviceDisconnectedException extends Exception {
    private final int connectionState;

    public DeviceDisconnectedException(final String message, final int connectionState) {
        super(message);
        this.connectionState = connectionState;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (connection state: " + connectionState + ")";
    }
}
