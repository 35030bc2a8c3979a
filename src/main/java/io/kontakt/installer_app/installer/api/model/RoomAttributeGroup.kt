/*
 * Links a sensor id to a group's type and display name.
 */
package io.kontakt.installer_app.installer.api.model

data class RoomAttributeGroup(val sensorId: String, val type: String, val name: String)
