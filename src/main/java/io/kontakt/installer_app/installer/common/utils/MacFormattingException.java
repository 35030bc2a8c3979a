/*
 * Checked exception, with no message, that MacUtils.parseMac throws for input it cannot turn into
 * a valid MAC string.
 */
package io.kontakt.installer_app.installer.common.utils;

public class MacFormattingException extends Exception {
}
