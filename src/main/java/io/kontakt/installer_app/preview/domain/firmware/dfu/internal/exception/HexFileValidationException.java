/*
 * IOException carrying only a message, so generic I/O handlers also catch it.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.exception;

import java.io.IOException;

public class HexFileValidationException extends IOException {
    public HexFileValidationException(final String message) {
        super(message);
    }
}
