/*
 * Holds a room attribute's id and name, plus the groups that tie it to sensors.
 */
package io.kontakt.installer_app.installer.api.model

data class RoomAttribute(val id: String, val name: String, val groups: List<RoomAttributeGroup>)
