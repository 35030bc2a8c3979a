/*
 * Controller contract for the Beam image streaming step: header details, the stored heat map and
 * its metadata, and loading a fetched image.
 */
package io.kontakt.installer_app.installer.beam.image_streaming

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

internal interface BeamImageStreamingController : BeamHeaderDetailsProvider {

    val metadata: ImageMetadata?

    val heatMapValues: Array<IntArray>?

    fun loadImage(
        pixels: Array<IntArray>?,
        metadata: ImageMetadata?
    )
}
