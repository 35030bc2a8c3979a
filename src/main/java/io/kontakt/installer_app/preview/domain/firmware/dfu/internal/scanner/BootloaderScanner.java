/*
 * One blocking call per address; the shown implementations return the matched address or null.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.scanner;

public interface BootloaderScanner {

    String scan(String targetAddress);
}
