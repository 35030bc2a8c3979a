/*
 * Class with no members, so its instances carry no data.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.manifest;

public class Manifest {
}
