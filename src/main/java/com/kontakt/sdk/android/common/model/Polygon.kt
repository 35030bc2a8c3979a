/*
 * Parcelable, Gson-mapped recognition region: a UUID plus the vertex points listed under the JSON
 * key "polygon".
 */
package com.kontakt.sdk.android.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class Polygon(
    @SerializedName("id")
    val id: UUID,
    @SerializedName("polygon")
    val polygon: List<PolygonPoint>
) : Parcelable
