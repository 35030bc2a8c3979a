/*
 * Converts Polygon to and from a JSON object with an id key holding a UUID and a polygon key
 * holding the list of points. Both values are delegated to adapters obtained from the same Gson
 * instance. A top-level null is written and read as JSON null.
 */
package com.kontakt.sdk.android.cloud.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.kontakt.sdk.android.common.model.Polygon
import com.kontakt.sdk.android.common.model.PolygonPoint
import java.util.UUID

class PolygonTypeAdapter(private val gson: Gson) : TypeAdapter<Polygon?>() {

    /**
     * The lazy lookup defers the Gson call to the first write or read; with NONE mode, that first
     * use is not guarded by a lock.
     */
    private val uuidAdapter by lazy(LazyThreadSafetyMode.NONE) { gson.getAdapter(UUID::class.java) }

    /**
     * Parameterized as a list of PolygonPoint so Gson builds a collection adapter that handles
     * each point with its PolygonPoint adapter. The cast back to List is unchecked.
     */
    private val listPolygonPointAdapter by lazy(LazyThreadSafetyMode.NONE) {
        gson.getAdapter(
            TypeToken.getParameterized(
                MutableList::class.java, PolygonPoint::class.java
            )
        ) as TypeAdapter<List<PolygonPoint>>
    }

    override fun write(writer: JsonWriter, polygon: Polygon?) {
        if (polygon == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.write(writer, polygon.id)
        writer.name("polygon")
        listPolygonPointAdapter.write(writer, polygon.polygon)
        writer.endObject()
    }

    override fun read(reader: JsonReader): Polygon? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        /*
         * Read JSON object and get mandatory properties set
         */
        reader.beginObject()
        var id: UUID? = null
        var polygon: List<PolygonPoint>? = null
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            // Keys are accepted in any order and unknown keys are skipped; a repeated key keeps
            // its last value.
            when (reader.nextName()) {
                "id" -> id = uuidAdapter.read(reader)
                "polygon" -> polygon = listPolygonPointAdapter.read(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // id and polygon are both mandatory, so either one missing or null throws
        // NullPointerException from !!. An empty point list is accepted.
        return Polygon(id = id!!, polygon = polygon!!)
    }
}
