/*
 * Turns the raw and calibration frames of an ImageMetadata into an 80x80 corrected image.
 * processImageAsDoubles drives the chain: it decodes both byte buffers to matrices and patches low
 * raw pixels from their neighbours in both. It then subtracts a scaled calibration frame and
 * removes per-row and per-column offsets estimated from medians of neighbour differences. Last, it
 * subtracts the median of a central disc. The public helpers are the steps of that chain; the
 * matrix extensions return new matrices, while replaceWithNeighborAverages edits its input in
 * place.
 */
package io.kontakt.installer_app.image_streaming

import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata
import com.kontakt.sdk.android.common.util.ConversionUtils
import kotlin.math.pow
import kotlin.math.sqrt

class ImageProcessor {

    fun processImage(metadata: ImageMetadata): Array<IntArray> {
        // toInt truncates toward zero, so 3.9 becomes 3 and -0.7 becomes 0.
        return processImageAsDoubles(metadata)
            .map { row -> row.map(Double::toInt).toIntArray() }
            .toTypedArray()
    }

    fun processImageAsDoubles(metadata: ImageMetadata): Array<DoubleArray> {
        val processedRaw = byteArrayToResultArray(metadata.raw)
        // Positions come from the raw frame only and are reused for the calibration frame, so the
        // same pixels are patched in both.
        val weakestPiscelLocation = findPixelsBelow(
            raw = processedRaw,
            threshold = 2000.toDouble()
        )
        val processedCalib = byteArrayToResultArray(metadata.calibration)
        val calib = replaceWithNeighborAverages(processedCalib, weakestPiscelLocation)
        val raw = replaceWithNeighborAverages(processedRaw, weakestPiscelLocation)
        val beta = calibrationByBeta(raw, calib)
        val calibRaw = raw.applyElementwise(beta) { a, b -> a - b }
        // Each entry is a running offset for one row, so subtracting it row by row flattens steps
        // between rows.
        val offsetY = cumulativeSum(rowMedianDifferences(calibRaw))
        val step1 = subtractColumn(calibRaw, offsetY)
        val offsetX = cumulativeSum(columnMedianDifferences(step1))
        val step2 = subtractRow(step1, offsetX)

        // Centring on the median of the middle disc makes the central pixels sit around zero.
        return subtractScalar(step2, centralMedian(step2))

    }

    private fun findPixelsBelow(
        raw: Array<DoubleArray>,
        threshold: Double
    ): List<Pair<Int, Int>> {
        val positions = mutableListOf<Pair<Int, Int>>()
        for (row in raw.indices)
            for (col in raw[row].indices)
                if (raw[row][col] < threshold)
                    positions.add(Pair(row, col))
        return positions
    }

    private fun replaceWithNeighborAverages(
        raw: Array<DoubleArray>,
        positions: List<Pair<Int, Int>>
    ): Array<DoubleArray> {

        // Patches are applied in list order and write into raw itself, so a pixel patched earlier
        // can feed a later neighbour's average. Out-of-range neighbours are skipped, so an edge
        // pixel averages three values and a corner pixel two.
        positions.forEach { (row, col) ->
            val top = row - 1 to col
            val bottom = row + 1 to col
            val left = row to col - 1
            val right = row to col + 1
            val neighbours = arrayOf(top, bottom, left, right)

            var sum = 0.0
            var count = 0
            neighbours.forEach {
                if (isInBounds(it, raw.size)) {
                    sum += raw[it.first][it.second]
                    ++count
                }
            }

            raw[row][col] = sum / count
        }

        return raw
    }

    /**
     * The same size bounds both coordinates, which holds for the square 80x80 matrices built here.
     */
    private fun isInBounds(
        point: Pair<Int, Int>,
        size: Int
    ) = point.first in 0 until size && point.second in 0 until size

    /**
     * Fits one scale so the calibration's gradients best match the raw gradients: beta =
     * Σ(∇raw·∇calib) / Σ|∇calib|². If raw equals 2×calibration, beta is 2.
     */
    fun calibrationByBeta(
        raw: Array<DoubleArray>,
        calibration: Array<DoubleArray>
    ): Array<DoubleArray> {
        val calibWrtY = sobelGradient(calibration)
        val calibWrtX = sobelGradient(calibration.transpose()).transpose()
        val divisor = calibWrtY.sumOfSquares() + calibWrtX.sumOfSquares()
        val rawWrtY = sobelGradient(raw) multiplyBy calibWrtY
        val rawWrtX = sobelGradient(raw.transpose()).transpose() multiplyBy calibWrtX
        val x = (rawWrtY plus rawWrtX).sumByDouble { it.sum() }
        val beta = x / divisor

        return calibration.mapElements { it * beta }
    }

    fun convolve(arr: DoubleArray, weights: DoubleArray): DoubleArray {

        // For a 3-weight kernel k is 1, so arr=[a,b,c] is padded to [a,a,b,c,c,b,a].
        val k = Math.floor(weights.size / 2.toDouble()).toInt()
        // input mirrored at both edges so the kernel can run over every position
        val inputWrapped = DoubleArray(weights.size + arr.size + k) {
            when {
                it < k -> arr[k - it - 1]
                it in k until k + arr.size -> arr[it - k]
                else -> arr[arr.size - 1 - ((it - arr.size) - k)]
            }
        }

        // Weights are not flipped; with [-1,0,1] output p is arr[p+1] - arr[p-1].
        return DoubleArray(arr.size) { position ->
            inputWrapped.dotProductAt(weights, position)
        }
    }

    fun cumulativeSum(arr: DoubleArray): DoubleArray {
        var sum = 0.0
        // For [1,2,3] the lambda yields [1,3,6], carrying sum across calls.
        return DoubleArray(arr.size) { sum += arr[it]; sum }
    }

    fun columnMedianDifferences(array: Array<DoubleArray>) =
            rowMedianDifferences(array.transpose())

    /**
     * Row 0 gives its own median, later rows the median change from the row above. Offsets 5,7,4
     * give 5,2,-3, which cumulativeSum turns back into 5,7,4.
     */
    fun rowMedianDifferences(array: Array<DoubleArray>) =
            DoubleArray(array.size) {
                if (it == 0)
                    median(array[0])
                else
                    median(DoubleArray(array[it].size) { col -> array[it][col] - array[it - 1][col] })
            }

    /**
     * Median is the middle value of sorted array or, if array has even number
     * of elements, average value of middle elements
     */
    private fun median(arr: DoubleArray): Double {
        val sorted = arr.sorted()

        // For [3,1,2,4] the sorted middle pair 2 and 3 gives 2.5.
        return if (arr.size % 2 == 0)
            (sorted[arr.size / 2] + sorted[arr.size / 2 - 1]) / 2
        else sorted[arr.size / 2]
    }

    /**
     * Sobel filter gives sum of partial derivatives in specified direction,
     * returns matrix of the same size as input
     */
    fun sobelGradient(array: Array<DoubleArray>): Array<DoubleArray> {
        // The difference kernel runs down each column through the transpose, then [1,2,1] smooths
        // along each row, so the result is a vertical gradient with horizontal smoothing.
        var gradient = array.transpose()
        val xPositiveDiff = doubleArrayOf(-1.0, 0.0, 1.0)
        gradient = Array(gradient.size) {
            convolve(gradient[it], xPositiveDiff)
        }
        gradient = gradient.transpose()
        val weight = doubleArrayOf(1.0, 2.0, 1.0)
        return Array(array.size) {
            convolve(gradient[it], weight)
        }
    }

    // MATRIX AND ARRAY EXTENSIONS

    private fun Array<DoubleArray>.mapElements(block: (Double) -> Double) =
            Array(size) { row ->
                DoubleArray(this[row].size) { col ->
                    block(this[row][col])
                }
            }

    private infix fun Array<DoubleArray>.multiplyBy(array: Array<DoubleArray>) =
            applyElementwise(array, { a, b -> a * b })

    private infix fun Array<DoubleArray>.plus(array: Array<DoubleArray>) =
            applyElementwise(array, { a, b -> a + b })

    private fun Array<DoubleArray>.applyElementwise(
            array: Array<DoubleArray>,
            block: (Double, Double) -> Double
    ) = Array(size) { row ->
        DoubleArray(this[row].size) { col ->
            block(this[row][col], array[row][col])
        }
    }

    private fun Array<DoubleArray>.sumOfSquares() = sumByDouble { array ->
        array.sumByDouble { it.pow(2) }
    }

    private fun DoubleArray.dotProductAt(array: DoubleArray, offset: Int) =
            DoubleArray(array.size) { this[it + offset] * array[it] }.sum()

    /**
     * Reads this[col][row] into a matrix of this matrix's shape, so it needs a square input.
     */
    private fun Array<DoubleArray>.transpose() =
            Array(size) { row ->
                DoubleArray(this[row].size) { col ->
                    this[col][row] }
            }

    fun centralMedian(pixels: Array<DoubleArray>) = median(pixels.centralDoubleList())

    private fun Array<DoubleArray>.centralDoubleList(): DoubleArray {
        // The centre of an 80x80 matrix is (40,40).
        val computedCenterX = this[0].size / 2.toDouble()
        val computedCenterY = size / 2.toDouble()
        val centralArea = 38

        val centralArray = mutableListOf<Double>()

        for(row in indices) {
            for (col in this[row].indices) {
                val distance =
                    sqrt((row - computedCenterX).pow(2) +
                        (col - computedCenterY).pow(2))

                // Only cells at most 38 units from the centre are collected, giving a disc rather
                // than a square.
                if (distance <= centralArea)
                    centralArray.add(this[row][col])
            }
        }

        return centralArray.toDoubleArray()
    }

    /**
     * Pixels are row-major with two little-endian bytes each, so pixel (1,2) starts at byte 164
     * and the buffer needs at least 12800 bytes.
     */
    private fun byteArrayToResultArray(array: ByteArray) =
            Array(80) { row ->
                DoubleArray(80) { col ->
                    ConversionUtils.asIntFromLittleEndianBytes(
                        ConversionUtils.extractSubdata(array, row * 80 * 2 + col * 2, 2)
                    ).toDouble()
                }
            }

    /**
     * Subtract representative value from every row of the matrix
     */
    fun subtractColumn(array: Array<DoubleArray>,
                       column: DoubleArray) =
            Array(array.size) { row ->
                DoubleArray(array[row].size) { col ->
                    array[row][col] - column[row]
                }
            }

    /**
     * Subtract representative value from every column of the matrix
     */
    fun subtractRow(array: Array<DoubleArray>,
                    row: DoubleArray) =
            Array(array.size){ rowIndex ->
                DoubleArray(array[rowIndex].size) {col ->
                    array[rowIndex][col] - row[col]
                }
            }

    fun subtractScalar(array: Array<DoubleArray>, scalar: Double) =
            Array(array.size) { row ->
                DoubleArray(array[row].size) { col ->
                    array[row][col] - scalar
                }
            }

}
