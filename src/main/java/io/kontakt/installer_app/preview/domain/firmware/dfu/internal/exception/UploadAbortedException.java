/*
 * Checked exception with no message or fields; its type alone signals the condition.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.exception;

public class UploadAbortedException extends Exception {
}
