/*
 * Controller for the exclusion-area step: supplies the heat-map grid drawn behind the areas and
 * stores areas as point arrays keyed by string.
 */
package io.kontakt.installer_app.installer.beam.exclusion_areas

import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

interface BeamExclusionAreasController : BeamHeaderDetailsProvider {
    val heatMapValues: Array<IntArray>?

    fun setAreas(value: Map<String, Array<Point>>)
    fun getAreas(): Map<String, Array<Point>>
}
