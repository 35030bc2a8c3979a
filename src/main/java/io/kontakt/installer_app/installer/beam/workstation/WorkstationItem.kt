/*
 * Row model that pairs a workstation's id and name with its zone.
 */
package io.kontakt.installer_app.installer.beam.workstation

import io.kontakt.installer_app.common.model.Point

data class WorkstationItem(
        val id: String,
        val name: String,
        val zone: Array<Point>?
)
