/*
 * Tells Gson which hand-written adapter handles each supported model class. It returns a new
 * adapter for each request, and null for any other type.
 */
package com.kontakt.sdk.android.cloud.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.kontakt.sdk.android.common.model.Image
import com.kontakt.sdk.android.common.model.ImageResponse
import com.kontakt.sdk.android.common.model.Polygon

/**
 * Factory providing type adapters for particular classes.
 */
internal class PortalBeamPojosFactoryProvider : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // isAssignableFrom also matches subclasses. The checks run top to bottom and the first
        // match wins.
        val adapter = when {
            Polygon::class.java.isAssignableFrom(type.rawType) -> PolygonTypeAdapter(gson)
            ImageResponse::class.java.isAssignableFrom(type.rawType) -> ImageResponseTypeAdapter(
                gson
            )

            Image::class.java.isAssignableFrom(type.rawType) -> ImageTypeAdapter(gson)
            else -> null
        }
        // Returning null lets Gson go on to its other factories for that type. The cast is
        // unchecked because the chosen adapter matches the raw class of type.
        return adapter as TypeAdapter<T>?
    }
}
