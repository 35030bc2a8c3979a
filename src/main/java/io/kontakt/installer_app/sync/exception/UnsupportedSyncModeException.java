/*
 * Unchecked exception whose message carries the rejected integer sync mode.
 */
package io.kontakt.installer_app.sync.exception;

public class UnsupportedSyncModeException extends RuntimeException {

    public UnsupportedSyncModeException(int mode) {
        super("Unsupported sync mode exception: " + mode);
    }

}
