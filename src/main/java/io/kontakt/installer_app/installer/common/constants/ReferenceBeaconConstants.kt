/*
 * Shared constants: a version string, a 10-second timeout in milliseconds and a 23-hour cache
 * timeout in seconds (82,800).
 */
package io.kontakt.installer_app.installer.common.constants

import java.util.concurrent.TimeUnit

class ReferenceBeaconConstants {
    companion object {
        const val VERSION = "2.3.3"
        private val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
        val cacheTimeoutSeconds = TimeUnit.HOURS.toSeconds(23)
    }
}
