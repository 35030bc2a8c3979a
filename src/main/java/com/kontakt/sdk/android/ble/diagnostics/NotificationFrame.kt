package com.kontakt.sdk.android.ble.diagnostics

import com.kontakt.sdk.android.common.util.ConversionUtils

/**
 * [NotificationFrame] represents a single frame that can be extracted from received byte stream
 * during diagnostics_report process in [DiagnosticPropertyIterator]. It consists of 3 major chunks:
 * - length of [payload]
 * - command byte
 * - payload
 *
 */
internal class NotificationFrame(
        val length: Int,
        val commandByte: Byte,
        val payload: ByteArray
) {
    companion object {
        fun fromRawBytes(value: ByteArray): NotificationFrame {
            val length = ConversionUtils.asInt(value[0])
            val commandByte = value[1]
            val subdata = ConversionUtils.extractSubdata(value, 2, ConversionUtils.asInt(value[0]))
            return NotificationFrame(length, commandByte, subdata)
        }
    }
}
