/*
 * Builds SDK Image records from a pixel grid and its metadata. createImage renders the grid as a
 * heatmap thumbnail and passes it to buildImage. buildImage adds the current time, the raw and
 * calibration bytes as unwrapped Base64, and a polygon for each recognition box.
 */
package io.kontakt.installer_app.common.parser

import android.util.Base64
import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import com.kontakt.sdk.android.ble.image_streaming.RecognitionBox
import com.kontakt.sdk.android.common.model.Image
import com.kontakt.sdk.android.common.model.Polygon
import com.kontakt.sdk.android.common.model.PolygonPoint
import io.kontakt.installer_app.common.utils.BitmapUtils
import io.kontakt.installer_app.common.utils.ColorMapUtils
import java.util.Date
import java.util.UUID

class ImageSerializer {
    /**
     * Each value is colored with the cool-warm map, then scaled to fit 80×80 with aspect ratio
     * kept and returned as a Base64 PNG.
     */
    private fun renderHeatmap(pixels: Array<IntArray>): String {
        val colorMap = ColorMapUtils.COOLWARM_COLOR_MAP
        val bitmap = BitmapUtils.renderPixels(pixels, colorMap)
        return BitmapUtils.toBase64Thumbnail(bitmap, 80, 80)
    }

    fun buildImage(imageBase64: String, imageMetadata: ImageMetadata): Image {
        // The timestamp is the time of this call.
        val datetime = Date()
        val rawBase64 = Base64.encodeToString(imageMetadata.raw, Base64.NO_WRAP)
        val calibrationBase64 = Base64.encodeToString(imageMetadata.calibration, Base64.NO_WRAP)

        // The corners go top-left, top-right, bottom-right, bottom-left, so a box with x=10, y=5,
        // width=4, height=2 gives (10,5), (14,5), (14,7), (10,7). Each call gives every polygon a
        // new random UUID.
        val polygons: MutableList<Polygon> =
            imageMetadata.recognitionBoxes.map { rect: RecognitionBox ->
                listOf(
                    PolygonPoint(rect.x, rect.y),
                    PolygonPoint(rect.x + rect.width, rect.y),
                    PolygonPoint(rect.x + rect.width, rect.y + rect.height),
                    PolygonPoint(rect.x, rect.y + rect.height)
                )
            }.map { Polygon(UUID.randomUUID(), it) }.toMutableList()

        return Image(datetime, imageBase64, rawBase64, calibrationBase64, polygons)
    }

    fun createImage(image: Array<IntArray>, imageMetadata: ImageMetadata): Image {
        return buildImage(renderHeatmap(image), imageMetadata)
    }
}
