/*
 * Holds a line segment as two integer endpoints and converts it to and from a four-byte array or
 * an eight-digit hex string, in x1, y1, x2, y2 order.
 */
package com.kontakt.sdk.android.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrafficLine(
    val x1: Int,
    val y1: Int,
    val x2: Int,
    val y2: Int
): Parcelable {

    /**
     * toByte keeps only the low eight bits, e.g. 200 becomes -56.
     */
    fun toByteArray(): ByteArray {
        return byteArrayOf(
            x1.toByte(), y1.toByte(), x2.toByte(), y2.toByte()
        )
    }

    /**
     * Each coordinate becomes two uppercase hex digits, e.g. 10 gives "0A".
     */
    fun toHexString(): String {
        return "${String.format("%02X", x1)}${String.format("%02X", y1)}${String.format("%02X", x2)}${
            String.format(
                "%02X",
                y2
            )
        }"
    }

    companion object {

        /**
         * Masking with 0xFF reads each byte as unsigned, so -56 returns to 200; the array needs at
         * least four bytes.
         */
        @JvmStatic
        fun fromBytes(bs: ByteArray): TrafficLine {
            return TrafficLine(
                x1 = bs[0].toInt() and 0xFF,
                y1 = bs[1].toInt() and 0xFF,
                x2 = bs[2].toInt() and 0xFF,
                y2 = bs[3].toInt() and 0xFF
            )
        }

        /**
         * Reads fixed two-character slices, e.g. "0A14C8FF" gives 10, 20, 200, 255.
         */
        @JvmStatic
        fun fromHexString(hex: String): TrafficLine {
            return TrafficLine(
                x1 = hex.substring(0, 2).toInt(16),
                y1 = hex.substring(2, 4).toInt(16),
                x2 = hex.substring(4, 6).toInt(16),
                y2 = hex.substring(6, 8).toInt(16)
            )
        }
    }
}
