/*
 * Holds one TrafficLine in 0..80 units and converts it to and from pixel points for a given image
 * size. The default line runs vertically at x 40 from y 80 to y 0, which on a 400 x 200 image is
 * (200, 200) to (200, 0). TrafficLineArtist reads its points from here and writes them back after
 * each move.
 */
package io.kontakt.installer_app.image_streaming

import android.graphics.Point
import com.kontakt.sdk.android.common.model.TrafficLine
import kotlin.math.roundToInt

class TrafficLineContainer(private var trafficLine: TrafficLine = TrafficLine(40, 80, 40, 0)) {

    // Traffic line coordinates are kept on a 0..80 scale and mapped onto the image size
    private fun scaleToPoint(xPercent: Int, yPercent: Int, width: Int, height: Int) = Point(
            (xPercent / 80.0 * width).roundToInt(),
            (yPercent / 80.0 * height).roundToInt()
    )

    fun getTrafficLine() = trafficLine

    fun getStartPoint(width: Int, height: Int): Point = scaleToPoint(
            xPercent = trafficLine.x1,
            yPercent = trafficLine.y1,
            width = width,
            height = height
    )

    fun getEndPoint(width: Int, height: Int): Point = scaleToPoint(
            xPercent = trafficLine.x2,
            yPercent = trafficLine.y2,
            width = width,
            height = height
    )

    fun updateLine(start: Point, end: Point, width: Int, height: Int) {
        // Inverse of scaleToPoint: on a 400-wide image, x = 200 becomes 40. Rounding to whole
        // units lets a round trip shift a point slightly.
        trafficLine = TrafficLine(
                (start.x.toDouble() / width.toDouble() * 80.0).roundToInt(),
                (start.y.toDouble() / height.toDouble() * 80.0).roundToInt(),
                (end.x.toDouble() / width.toDouble() * 80.0).roundToInt(),
                (end.y.toDouble() / height.toDouble() * 80.0).roundToInt()
        )
    }

    fun setTrafficLine(line: TrafficLine?) {
        // Null keeps the current line.
        trafficLine = line ?: trafficLine
    }

}
