/*
 * Finishes setup of a standard Beam sensor. It builds a sensor record from the setup controller,
 * hands it to the room assigner, then uploads the Beam image and updates the device in the cloud.
 * Callers chain setters to supply controller, device and image, which are lateinit and must be set
 * before finalize. They may also override the sensor type, which defaults to Static, and the
 * function that places the sensor in x/y.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.finalizing

import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.common.model.Device
import com.kontakt.sdk.android.common.model.Image

import io.kontakt.installer_app.installer.api.model.Sensor
import io.kontakt.installer_app.installer.api.model.XyGeoPoints
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController
import io.kontakt.installer_app.installer.common.queries.SimpleAssignerListener
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner
import io.kontakt.installer_app.installer.common.utils.GeometryUtils

class StandardBeamFinalizer(
    private val cloud: KontaktCloud,
    private val roomAssigner: SuspendingBeaconRoomAssigner,
) {

    private lateinit var controller: BeamSetupInformationController
    private lateinit var device: Device
    private lateinit var image: Image

    private var sensorType: Sensor.Type = Sensor.Type.Static
    /**
     * Placement hook called with the new sensor and the room's xy points; by default it centres
     * the sensor in the room.
     */
    private var modifier: (Sensor, XyGeoPoints) -> Unit = CENTRAL_POSITION_ASSIGNER

    companion object {
        /**
         * Sets x from GeometryUtils.averageCoordinate over component 0 of the room points and y
         * over component 1.
         */
        val CENTRAL_POSITION_ASSIGNER: (Sensor, XyGeoPoints) -> Unit = { sensor, geoPoints ->
            sensor.x = GeometryUtils.averageCoordinate(geoPoints, 0)
            sensor.y = GeometryUtils.averageCoordinate(geoPoints, 1)
        }
    }

    private fun buildSensor(): Sensor {
        return Sensor().also {
            it.trackingId = controller.getMac()
            it.roomId = controller.topology.room.id
            // Runs after trackingId and roomId are set but before z and type, so a custom modifier
            // that writes z or type has those values overwritten by the next lines.
            modifier(it, controller.topology.room.xyGeoPoints)
            it.z = controller.ceilingHeightMeters
            it.type = sensorType.name
        }
    }

    @Throws(KontaktCloudException::class)
    suspend fun finalize() {
        // The value handed to the assigner as its room id is the controller's MAC.
        val roomId = controller.getMac()
        val item = buildSensor()
        roomAssigner.assignRoom(object : SimpleAssignerListener<Sensor> {
            override fun getItem() = item
            override fun getRoomId(): String = roomId
        })

        // The image upload and device update run only after assignRoom returns; an exception from
        // any step skips every step after it.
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

    fun setController(controller: BeamSetupInformationController): StandardBeamFinalizer {
        this.controller = controller
        return this
    }

    fun setDevice(device: Device): StandardBeamFinalizer {
        this.device = device
        return this
    }

    fun setImage(image: Image): StandardBeamFinalizer {
        this.image = image
        return this
    }

    fun setModifier(modifier: (Sensor, XyGeoPoints) -> Unit): StandardBeamFinalizer {
        this.modifier = modifier
        return this
    }

    fun setSensorType(sensorType: Sensor.Type): StandardBeamFinalizer {
        this.sensorType = sensorType
        return this
    }
}
