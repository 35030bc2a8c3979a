/*
 * Holds one rectangle's four float edges, tagged with its filter type.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter

data class FilteredGeometry(
    val filterType: FilterType,
    val top: Float,
    val left: Float,
    val bottom: Float,
    val right: Float,
)
