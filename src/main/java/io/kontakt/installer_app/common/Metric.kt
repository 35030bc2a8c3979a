/*
 * Centimetres are the metric base, so both conversions return their input unchanged.
 */
package io.kontakt.installer_app.common

object Metric : MeasurementUnit() {

    override fun convertFromMetric(value: Double) = value

    override fun convertToMetric(value: Double) = value

    override fun getLabel() = "cm"
}
