/*
 * Bundles an image's recognition boxes with its calibration bytes and the raw bytes.
 */
package com.kontakt.sdk.android.ble.image_streaming

class ImageMetadata(
    val recognitionBoxes: List<RecognitionBox>,
    val calibration: ByteArray,
    val raw: ByteArray
)
