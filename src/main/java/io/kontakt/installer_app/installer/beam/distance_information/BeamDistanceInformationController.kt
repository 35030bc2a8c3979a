/*
 * Declares what the distance step asks of its controller: whether another beam exists, measuring,
 * then reading the distance.
 */
package io.kontakt.installer_app.installer.beam.distance_information

import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

interface BeamDistanceInformationController : BeamHeaderDetailsProvider {
    fun hasOtherBeam(): Boolean
    fun measureDistance()
    fun getDistance(): Double
}
