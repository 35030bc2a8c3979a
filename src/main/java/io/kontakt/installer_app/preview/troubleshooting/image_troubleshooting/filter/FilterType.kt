/*
 * Lists three filter kinds, each carrying a human-readable name in filterName.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter

enum class FilterType(val filterName: String) {
    BOUNDING_BOXES("Bounding Boxes"),
    EXCLUSIONS("Exclusions"),
    INCLUSIONS("Inclusions"),
}
