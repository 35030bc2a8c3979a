/*
 * Bundles one filter type with its visibility and checked flags.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter

data class FilterState(
    val filter: FilterType,
    val visible: Boolean,
    val checked: Boolean,
)
