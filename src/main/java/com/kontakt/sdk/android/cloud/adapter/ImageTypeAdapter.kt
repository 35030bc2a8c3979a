/*
 * Maps Image to and from a JSON object whose keys differ from the Kotlin property names: captured
 * holds captureTime, content holds pngBase64, raw holds rawBase64, calibration holds
 * calibrationBase64, and recognitionBoxes keeps its name. Dates, strings and the polygon list are
 * each delegated to adapters fetched lazily from the same Gson. When reading, only
 * recognitionBoxes is required.
 */
package com.kontakt.sdk.android.cloud.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.kontakt.sdk.android.common.model.Image
import com.kontakt.sdk.android.common.model.Polygon
import java.util.Date

class ImageTypeAdapter(private val gson: Gson) : TypeAdapter<Image?>() {

    /**
     * Uses whatever Date adapter the Gson instance is configured with, so the format of captured
     * follows that configuration.
     */
    private val dateAdapter by lazy(LazyThreadSafetyMode.NONE) { gson.getAdapter(Date::class.java) }

    private val stringAdapter by lazy(LazyThreadSafetyMode.NONE) { gson.getAdapter(String::class.java) }

    /**
     * The cast is unchecked. Gson builds a list adapter whose elements go through its Polygon
     * adapter, which PortalBeamPojosFactoryProvider maps to PolygonTypeAdapter.
     */
    private val listPolygonAdapter by lazy(LazyThreadSafetyMode.NONE) {
        gson.getAdapter(
            TypeToken.getParameterized(
                MutableList::class.java, Polygon::class.java
            )
        ) as TypeAdapter<List<Polygon>>
    }

    override fun write(writer: JsonWriter, image: Image?) {
        if (image == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Each key written here matches the name that read expects, so both directions stay in
        // sync when a key is renamed.
        writer.name("captured")
        dateAdapter.write(writer, image.captureTime)
        writer.name("content")
        stringAdapter.write(writer, image.pngBase64)
        writer.name("raw")
        stringAdapter.write(writer, image.rawBase64)
        writer.name("calibration")
        stringAdapter.write(writer, image.calibrationBase64)
        writer.name("recognitionBoxes")
        listPolygonAdapter.write(writer, image.recognitionBoxes)
        writer.endObject()
    }

    override fun read(reader: JsonReader): Image? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        /*
         * Read JSON object and get mandatory properties set
         */
        reader.beginObject()
        var captureTime: Date? = null
        var pngBase64: String? = null
        var rawBase64: String? = null
        var calibrationBase64: String? = null
        var recognitionBoxes: List<Polygon>? = null
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            // Keys are matched by name regardless of their order in the input, and any other key
            // is skipped.
            when (reader.nextName()) {
                "captured" -> captureTime = dateAdapter.read(reader)
                "content" -> pngBase64 = stringAdapter.read(reader)
                "raw" -> rawBase64 = stringAdapter.read(reader)
                "calibration" -> calibrationBase64 = stringAdapter.read(reader)
                "recognitionBoxes" -> recognitionBoxes = listPolygonAdapter.read(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // captureTime and the three Base64 strings may stay null. A missing or null
        // recognitionBoxes makes the !! throw NullPointerException.
        return Image(
            captureTime = captureTime,
            pngBase64 = pngBase64,
            rawBase64 = rawBase64,
            calibrationBase64 = calibrationBase64,
            recognitionBoxes = recognitionBoxes!!
        )
    }
}
