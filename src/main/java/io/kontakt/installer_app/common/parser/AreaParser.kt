/*
 * Converts SDK Polygon lists to a map from polygon id string to point array, and back. Coordinates
 * widen from Int to Double one way and are truncated by toInt the other, so 3.9 returns as 3.
 */
package io.kontakt.installer_app.common.parser

import com.kontakt.sdk.android.common.model.Polygon
import com.kontakt.sdk.android.common.model.PolygonPoint
import io.kontakt.installer_app.common.model.Point
import java.util.UUID

class AreaParser {
    fun toAreaMap(list: List<Polygon>?): Map<String, Array<Point>> {
        // A null list gives an empty map, and with duplicate ids the last polygon wins.
        return list?.associate { polygon ->
            polygon.id.toString() to polygon.polygon.map { point ->
                Point(point.x.toDouble(), point.y.toDouble())
            }.toTypedArray()
        } ?: emptyMap()
    }

    fun toPolygons(areasMap: Map<String, Array<Point>>): List<Polygon> {
        val polygons: MutableList<Polygon> = ArrayList(areasMap.size)
        for ((key, value) in areasMap) {
            // Each key must be a UUID string, or fromString throws.
            val uuid = UUID.fromString(key)
            val polygonPoints: MutableList<PolygonPoint> = arrayListOf()
            for (point: Point in value) {
                polygonPoints.add(PolygonPoint(point.x.toInt(), point.y.toInt()))
            }
            polygons.add(Polygon(uuid, polygonPoints))
        }
        return polygons
    }
}
