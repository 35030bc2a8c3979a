/*
 * Mutable holder for a fetched pixel matrix and its metadata, which clear resets to null.
 */
package io.kontakt.installer_app.image_streaming

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata

class ImageContainer(
        var pixels: Array<IntArray>? = null,
        var metadata: ImageMetadata? = null
) {

    fun clear() {
        pixels = null
        metadata = null
    }

}
