/*
 * Checked exception carrying a numeric error code that callers read through getErrorCode.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.exception;

public class DfuException extends Exception {
    private final int errorCode;

    public DfuException(final String message, final int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        // Only the printed number clears bit 0x4000, so 0x4005 prints as "error 5", while
        // getErrorCode still returns 0x4005.
        return super.getMessage() + " (error " + (errorCode & ~0x4000) + ")";
    }
}
