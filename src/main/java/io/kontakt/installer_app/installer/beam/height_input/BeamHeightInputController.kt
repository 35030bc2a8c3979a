/*
 * Holds the beam height in metric units and whether the height step applies.
 */
package io.kontakt.installer_app.installer.beam.height_input

import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

interface BeamHeightInputController : BeamHeaderDetailsProvider {
    var height: Double
    val isHeightRequired: Boolean
}
