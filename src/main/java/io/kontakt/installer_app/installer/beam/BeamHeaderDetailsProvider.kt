/*
 * Supplies the unique id, MAC and room name shown in a beam header.
 */
package io.kontakt.installer_app.installer.beam

interface BeamHeaderDetailsProvider {

    fun getUniqueId(): String

    fun getMac(): String

    fun getRoomName(): String

}
