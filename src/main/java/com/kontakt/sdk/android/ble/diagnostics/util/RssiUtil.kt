/*
 * Turns an RSSI byte into an Int, leaving a zero reading as zero.
 */
package com.kontakt.sdk.android.ble.diagnostics.util

import com.kontakt.sdk.android.common.util.ConversionUtils

class RssiUtil {
    companion object {
        fun getIntRssi(rssi: Byte): Int {
            val positive = ConversionUtils.asInt(rssi)
            // A zero value stays 0; otherwise 255 is subtracted, so an asInt result of 200 gives
            // -55.
            return if (positive == 0) 0 else positive - 255
        }
    }

}
