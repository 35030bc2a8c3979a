/*
 * Sensor source for the traffic selection step: lists sensors, reports whether the step applies,
 * and records the chosen sensor.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection

import io.kontakt.installer_app.installer.api.model.Sensor
import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

interface TrafficSelectionController : BeamHeaderDetailsProvider {
    fun getSensors() : List<Sensor>
    fun isAvailable() : Boolean
    fun selectSensor(major: Long)
}
