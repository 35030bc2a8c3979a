/*
 * Renders integer grids as colored bitmaps and turns bitmaps into small Base64 PNG thumbnails.
 * renderPixels maps each value through a 256-entry color map. toBase64Thumbnail chains scaleToFit
 * and toPngBytes.
 */
package io.kontakt.installer_app.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import java.io.ByteArrayOutputStream

class BitmapUtils {
    companion object {
        fun renderPixels(pixels: Array<IntArray>, colorMap: Array<DoubleArray>): Bitmap {

            // The grid must have at least one row, and rows no shorter than the first, since width
            // comes from pixels[0].
            val rows = pixels.size
            val cols = pixels[0].size

            val bitmap = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888)

            for (r in 0 until rows) {
                for (c in 0 until cols) {
                    val value = pixels[r][c]

                    // Linear mapping, traced: -200 gives 0, 200 gives 127, 600 gives 255. Values
                    // outside -200..600 are clamped below.
                    val normalizedValue = ((value - -200.0) / 800.0 * 255).toInt()
                    val clampedValue = clampToColorIndex(normalizedValue)
                    // The color map needs 256 rows of three channel values. The 0xFF mask keeps
                    // only the low 8 bits, so 256 becomes 0.
                    val color = colorMap[clampedValue]

                    val red = color[0].toInt() and 0xFF
                    val green = color[1].toInt() and 0xFF
                    val blue = color[2].toInt() and 0xFF

                    // Alpha is always 0xFF, so every pixel is opaque.
                    val color32Bit = (0xFF shl 24) or (red shl 16) or (green shl 8) or blue

                    // setPixel takes the column as x and the row as y.
                    bitmap.setPixel(c, r, color32Bit)

                }
            }

            return bitmap

        }

        fun createBlankBitmap(): Bitmap {
            val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            bitmap.setPixel(0, 0, android.graphics.Color.WHITE)
            return bitmap
        }

        fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            val widthRatio = bitmap.width.toDouble() / maxWidth
            val heightRatio = bitmap.height.toDouble() / maxHeight
            // The larger ratio makes both sides fit. A 160×40 bitmap into 80×80 gives ratios 2.0
            // and 0.5, so 80×20. A 40×40 bitmap gives factor 0.5 and is enlarged to 80×80.
            val scaleFactor = maxOf(widthRatio, heightRatio)

            val (width, height) = Pair(
                (bitmap.width / scaleFactor).toInt(),
                (bitmap.height / scaleFactor).toInt()
            )

            // With filtering off, the scaled image keeps hard pixel edges.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
            val result = Bitmap.createBitmap(width, height, scaledBitmap.config ?: Bitmap.Config.ARGB_8888)
            // The white background shows only through transparent pixels, since the drawn bitmap
            // has the same size as result.
            result.eraseColor(android.graphics.Color.WHITE)

            Canvas(result).apply {
                drawBitmap(scaledBitmap, 0f, 0f, null)
            }

            // createScaledBitmap can return the source itself, which must not be recycled here
            // because the caller still owns it.
            if (scaledBitmap !== bitmap) {
                scaledBitmap.recycle()
            }
            return result
        }

        fun toPngBytes(bitmap: Bitmap): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        fun toBase64Thumbnail(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): String {
            val scaledBitmap = scaleToFit(bitmap, maxWidth, maxHeight)
            return Base64.encodeToString(toPngBytes(scaledBitmap), Base64.NO_WRAP)
        }

        // Limits a value to the 0..255 range of color map indices
        private fun clampToColorIndex(value: Int): Int {
            var index = value
            if (index < 0) {
                index = 0
            }
            return if (index > 255) 255 else index
        }
    }
}
