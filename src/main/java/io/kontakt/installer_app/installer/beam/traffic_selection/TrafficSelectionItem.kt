/*
 * Display row for one radio option; id is also the radio id.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection

data class TrafficSelectionItem(
        val id: Int,
        val installNote: String,
        val name: String
)
