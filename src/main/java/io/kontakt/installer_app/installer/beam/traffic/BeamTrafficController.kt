package io.kontakt.installer_app.installer.beam.traffic

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import com.kontakt.sdk.android.common.model.Config

import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

/**
 * Null heat map values mean no image is held yet, and the traffic screen then keeps cancel
 * disabled.
 */
interface BeamTrafficController: BeamHeaderDetailsProvider {
    fun getHeatMapValues(): Array<IntArray>?
    fun loadImage(values: Array<IntArray>?, metadata: ImageMetadata?)
    fun getMetadata(): ImageMetadata?
    /**
     * The config last read from the device, the one the traffic line is compared against.
     */
    fun getSavedConfig(): Config
    fun setConfig(config: Config)
}
