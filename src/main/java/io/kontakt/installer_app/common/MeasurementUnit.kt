/*
 * Sealed base for length display units: each one converts to and from centimetres and names its
 * label, and the companion picks a unit from the locale.
 */
package io.kontakt.installer_app.common

import java.util.Locale

sealed class MeasurementUnit {
    abstract fun convertFromMetric(value: Double): Double
    abstract fun convertToMetric(value: Double): Double
    abstract fun getLabel(): String

    companion object {
        fun forDefaultLocale(): MeasurementUnit {
            // Countries that measure in imperial units
            return when (Locale.getDefault().country.uppercase()) {
                "US", "GB", "LR", "MM" -> Imperial
                else -> Metric
            }
        }
    }
}
