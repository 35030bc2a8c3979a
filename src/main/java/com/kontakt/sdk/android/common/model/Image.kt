/*
 * Gson model of one captured image: its capture time parsed by UTCDateConverter, its image
 * payloads as Base64 strings, and its recognition polygons.
 */
package com.kontakt.sdk.android.common.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.kontakt.sdk.android.cloud.adapter.UTCDateConverter
import java.util.Date

/**
 * Every field except recognitionBoxes is nullable, so any of the Base64 payloads may be absent.
 */
data class Image(
    @SerializedName("captured")
    @JsonAdapter(value = UTCDateConverter::class)
    val captureTime: Date?,
    @SerializedName("content")
    val pngBase64: String?,
    @SerializedName("raw")
    val rawBase64: String?,
    @SerializedName("calibration")
    val calibrationBase64: String?,
    @SerializedName("recognitionBoxes")
    val recognitionBoxes: List<Polygon>,
)
