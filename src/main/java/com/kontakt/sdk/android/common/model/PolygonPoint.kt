/*
 * Parcelable integer vertex, read by Gson from "x" and "y", used in Polygon outlines.
 */
package com.kontakt.sdk.android.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolygonPoint(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
) : Parcelable
