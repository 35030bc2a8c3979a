/*
 * Finishes setup of a Beam used as a traffic sensor. It builds a Traffic-type sensor record from
 * the setup controller's state and saves it through the rooms service. It then uploads the Beam
 * image and pushes the device update to the cloud. Controller, device and image come from
 * chainable setters; all three are lateinit and must be set before finalize, or reading them
 * throws.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.finalizing

import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.common.model.Device
import com.kontakt.sdk.android.common.model.Image

import io.kontakt.installer_app.installer.api.AppsApiCloud
import io.kontakt.installer_app.installer.api.model.Sensor
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController

class EmptyTrafficBeamSensorFinalizer(
    private val cloud: KontaktCloud,
    private val appsApiCloud: AppsApiCloud,
) {

    companion object {
        private val javaClassKey: String = "javaClass"
    }

    private lateinit var controller: BeamSetupInformationController
    private lateinit var device: Device
    private lateinit var image: Image

    /**
     * The id is taken from the controller's last timestamp and the trackingId from its MAC; no x
     * or y is set, only the height z from the ceiling.
     */
    private fun buildSensor(): Sensor {
        return Sensor().also {
            it.id = controller.lastTimestamp
            it.trackingId = controller.getMac()
            it.roomId = controller.topology.room.id
            it.z = controller.ceilingHeightMeters
            it.type = Sensor.Type.Traffic.name
        }
    }

    /**
     * The steps run strictly in order and stop at the first thrown error, so a failed sensor write
     * skips the image upload and the device update.
     */
    suspend fun finalize() {
            appsApiCloud.roomsService.modifyRoomSensors(listOf(buildSensor()))
            cloud.portalBeam()
                .addImage()
                .withImage(image)
                .withId(controller.uniqueId)
                .executeSuspending()

            cloud.devices()
                .update(controller.uniqueId)
                .with(device)
                .executeSuspending()
    }

    fun setController(controller: BeamSetupInformationController): EmptyTrafficBeamSensorFinalizer {
        this.controller = controller
        return this
    }

    fun setDevice(device: Device): EmptyTrafficBeamSensorFinalizer {
        this.device = device
        return this
    }

    fun setImage(image: Image): EmptyTrafficBeamSensorFinalizer {
        this.image = image
        return this
    }
}
