/*
 * Supplies the MAC and unique id that header fragments display.
 */
package io.kontakt.installer_app.installer.reference_beacon

interface ReferenceBeaconBaseHeaderDetailsProvider {
    fun getMac(): String

    fun getUniqueId(): String
}
