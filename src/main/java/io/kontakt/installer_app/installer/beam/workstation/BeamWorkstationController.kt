/*
 * Data source for a beam workstation step: the room, named point arrays that can be read and
 * stored, heat map values with optional image metadata, and a request to load an image from both.
 */
package io.kontakt.installer_app.installer.beam.workstation

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata

import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.installer.api.model.Room
import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

interface BeamWorkstationController : BeamHeaderDetailsProvider {
    fun getRoom(): Room
    fun getPointsByName(): Map<String, Array<Point>>
    fun putPoints(pointsName: String, points: Array<Point>)
    fun getHeatMapValues(): Array<IntArray>
    fun getMetadata(): ImageMetadata?
    fun loadImage(heatMapValues: Array<IntArray>, metadata: ImageMetadata)
}
