/*
 * Converts ImageResponse to and from a JSON object with the keys uniqueId and image. The string
 * goes through Gson's String adapter, and the nested image goes through whatever adapter Gson
 * resolves for Image. Both read and write accept a top-level null and map it to JSON null.
 */
package com.kontakt.sdk.android.cloud.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.kontakt.sdk.android.common.model.Image
import com.kontakt.sdk.android.common.model.ImageResponse

class ImageResponseTypeAdapter(private val gson: Gson) : TypeAdapter<ImageResponse?>() {

    /**
     * Looked up from the Gson instance on first use rather than at construction; NONE mode means
     * that first access is not synchronized.
     */
    private val stringAdapter by lazy(LazyThreadSafetyMode.NONE) { gson.getAdapter(String::class.java) }

    /**
     * Resolved through Gson, so the nested object goes through whichever Image adapter that Gson
     * picks, which PortalBeamPojosFactoryProvider maps to ImageTypeAdapter.
     */
    private val imageAdapter by lazy(LazyThreadSafetyMode.NONE) { gson.getAdapter(Image::class.java) }

    override fun write(writer: JsonWriter, response: ImageResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("uniqueId")
        stringAdapter.write(writer, response.uniqueId)
        writer.name("image")
        imageAdapter.write(writer, response.image)
        writer.endObject()
    }

    override fun read(reader: JsonReader): ImageResponse? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        /*
         * Read JSON object and get mandatory properties set
         */
        reader.beginObject()
        var uniqueId: String? = null
        var image: Image? = null
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            // Keys may arrive in any order and unknown keys are skipped; if a key repeats, the
            // later value overwrites the earlier one.
            when (reader.nextName()) {
                "uniqueId" -> uniqueId = stringAdapter.read(reader)
                "image" -> image = imageAdapter.read(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both properties are mandatory: if either key is absent or holds null, the !! throws
        // NullPointerException instead of returning a partial object.
        return ImageResponse(uniqueId = uniqueId!!, image = image!!)
    }
}
