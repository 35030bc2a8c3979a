/*
 * Converts centimetre values to inches by multiplying by the factor and back by dividing; for
 * example, 100 cm becomes 39.37 inches.
 */
package io.kontakt.installer_app.common

object Imperial : MeasurementUnit() {

    private const val METRIC_TO_INCH_FACTOR = 0.3937

    override fun convertFromMetric(value: Double) = value * METRIC_TO_INCH_FACTOR

    override fun convertToMetric(value: Double) = value / METRIC_TO_INCH_FACTOR

    override fun getLabel() = "inches"
}
