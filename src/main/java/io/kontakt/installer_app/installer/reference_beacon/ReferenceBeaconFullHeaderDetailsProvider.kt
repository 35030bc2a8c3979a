/*
 * Adds a room name to the MAC and unique id.
 */
package io.kontakt.installer_app.installer.reference_beacon

interface ReferenceBeaconFullHeaderDetailsProvider : ReferenceBeaconBaseHeaderDetailsProvider {
    fun getRoomName(): String
}
