/*
 * Converts a zone between screen pixels and an 80-unit beam grid. zoneScaledToBeamResolution turns
 * a zone's bounds into four corner points (top-left, top-right, bottom-right, bottom-left) rounded
 * to whole grid units. toBeamRect maps such points back to a pixel left, top, width and height for
 * a given bitmap size.
 */
package io.kontakt.installer_app.installer.beam.common.utils

import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.installer.beam.common.ui.Zone
import kotlin.math.abs
import kotlin.math.roundToInt

class ZoneScalingUtils {

    companion object {
        fun zoneScaledToBeamResolution(area: Zone, bitmapWidth: Int, bitmapHeight: Int): Array<Point> {
            val bounds = area.getBounds()
            // For example, x 250 on a 1000-pixel-wide bitmap gives 250 / 1000 * 80 = 20 grid
            // units; rounding to whole units can shift a corner by up to half a unit.
            val scaleX = { p: Point -> (p.x / bitmapWidth * 80).roundToInt().toDouble() }
            val scaleY = { p: Point -> (p.y / bitmapHeight * 80).roundToInt().toDouble() }
            val unscaledPoints = arrayOf(
                Point(
                    bounds[0].toDouble(),
                    bounds[1].toDouble()
                ),
                Point(
                    (bounds[0] + bounds[2]).toDouble(),
                    bounds[1].toDouble()
                ),
                Point(
                    (bounds[0] + bounds[2]).toDouble(),
                    (bounds[1] + bounds[3]).toDouble()
                ),
                Point(
                    bounds[0].toDouble(),
                    (bounds[1] + bounds[3]).toDouble()
                )
            )
            return (0 until 4).map { Point(scaleX(unscaledPoints[it]), scaleY(unscaledPoints[it])) }.toTypedArray()
        }

        /**
         * Reads only corners 0 and 2, which are the top-left and bottom-right corners produced
         * above, and uses abs so width and height stay positive; toInt truncates, so grid x 20 on
         * a 1000-pixel bitmap gives 250.
         */
        fun toBeamRect(area: Array<Point>, bitmapWidth: Int, bitmapHeight: Int): IntArray {

            // Beam coordinates use an 80-unit grid on each axis
            val pointToScreenResolution = 80.0
            val xPixel = area[0].x
            val yPixel = area[0].y

            val width = abs(area[2].x - area[0].x)
            val height = abs(area[2].y - area[0].y)

            return intArrayOf(
                    (xPixel / pointToScreenResolution * bitmapWidth).toInt(),
                    (yPixel / pointToScreenResolution * bitmapHeight).toInt(),
                    (width / pointToScreenResolution * bitmapWidth).toInt(),
                    (height / pointToScreenResolution * bitmapHeight).toInt()
            )

        }

    }
}
