/*
 * Checked exception with an error code; unlike DfuException, getMessage prints the code unchanged.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.exception;

public class RemoteDfuException extends Exception {
    private final int errorCode;

    public RemoteDfuException(final String message, final int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (error " + errorCode + ")";
    }
}
