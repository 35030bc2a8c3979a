/*
 * Runs the room beam flow. The config and reconfiguration items come from the controller's saved
 * config and room id, each with a fresh occupancy change preparer. start turns the controller's
 * exclusion polygons into areas. saveSetup turns the areas back into polygons, builds the device
 * and heat-map image, and passes them to StandardBeamFinalizer along with a sensor position
 * modifier. setupTests must run before getTests, because the three tests are only assigned there.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy

import android.util.Log
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.Device
import com.kontakt.sdk.android.common.model.DeviceType
import com.kontakt.sdk.android.common.model.Image
import io.kontakt.installer_app.common.parser.AreaParser
import io.kontakt.installer_app.common.parser.ImageSerializer
import io.kontakt.installer_app.installer.api.model.Sensor
import io.kontakt.installer_app.installer.api.model.XyGeoPoints
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.BTConfigPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationItemsPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationMandatoryChangesPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.occupancy.OccupancyReconfigurationChangePreparer
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabProvider
import io.kontakt.installer_app.installer.beam.tab_provider.BeamRoomTabProvider
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest
import io.kontakt.installer_app.installer.common.tests_engine.test.Test
import javax.inject.Provider
import kotlin.math.abs

class BeamRoomStrategy(
    private val controller: BeamSetupInformationController,
    private val beamConfigurationTestProvider: Provider<BeamConfigurationTest>,
    private val beamCloudConnectivityTestProvider: Provider<CloudConnectivityTest>,
    private val beamPDFTestProvider: Provider<BeamPDFTest>,
    private val standardBeamFinalizer: StandardBeamFinalizer
) : BeamFlowStrategy {

    /**
     * Assigned only in setupTests; calling getTests earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var beamConfigurationTest: BeamConfigurationTest
    private lateinit var beamCloudConnectivityTest: CloudConnectivityTest
    private lateinit var beamPDFTest: BeamPDFTest

 
    override fun getReconfigurationItems(): List<ReconfigurationItem> {
        return ReconfigurationItemsPreparer(
            controller.getSavedConfig(), 
            controller.roomId, 
            OccupancyReconfigurationChangePreparer()
        ).prepareItems()
    }

    /**
     * Placement is required only when the room has no other beam.
     */
    override fun requiresPlacement(): Boolean {
        return !controller.hasOtherBeam()
    }

    override fun prepareConfig(): Config {
        return BTConfigPreparer(
            controller.getSavedConfig(),
            controller.roomId,
            OccupancyReconfigurationChangePreparer()
        ).prepareConfig()
    }

    override fun createTabProvider(): BeamFlowTabProvider {
        return BeamRoomTabProvider()
    }

    /**
     * The arguments are built before finalize runs. A null heat map or null metadata throws
     * NullPointerException in buildImage, and then finalize is never reached.
     */
    @Throws(KontaktCloudException::class)
    override suspend fun saveSetup() {
        standardBeamFinalizer
            .setController(controller)
            .setModifier(sensorPositionModifier())
            .setDevice(buildDevice())
            .setImage(buildImage())
            .finalize()
    }

    /**
     * The areas set here are what buildDevice later turns back into exclusion polygons.
     */
    override fun start() {
        controller.setAreas(AreaParser().toAreaMap(controller.exclusionPolygons))
    }

    override fun getTests(): List<Test> {
        return listOf(beamConfigurationTest, beamCloudConnectivityTest, beamPDFTest)
    }

    /**
     * Each call fetches new test instances from the providers and replaces the earlier ones.
     */
    override fun setupTests() {
        Log.d(
            BeamSetupInformationController::class.java.simpleName,
            "Setting up beam room tests"
        )
        // The PDF and configuration tests are keyed by uniqueId and the connectivity test by MAC.
        // All three report into the same controller.testStatus.
        beamPDFTest = beamPDFTestProvider.get()
        beamPDFTest
            .setUniqueId(controller.uniqueId)
            .setStatusHolder(controller.testStatus)

        beamConfigurationTest = beamConfigurationTestProvider.get()
        // This test gets the mandatory-changes preparer, not the BTConfigPreparer used in
        // prepareConfig.
        beamConfigurationTest
            .setReconfigurationPreparer(
                ReconfigurationMandatoryChangesPreparer(
                    controller.roomId, 
                    OccupancyReconfigurationChangePreparer()
                )
            )
            .setUniqueId(controller.uniqueId)
            .setStatusHolder(controller.testStatus)

        beamCloudConnectivityTest = beamCloudConnectivityTestProvider.get()
        beamCloudConnectivityTest
            .setDeviceId(controller.getMac())
            .setStatusHolder(controller.testStatus)
    }

    // Half the horizontal distance between the given x and the polygon's rightmost vertex
    private fun distanceToRightmost(propositionX: Double, geoPoints: XyGeoPoints): Double {
        // Uses only the first coordinate ring, and point[0] is the x coordinate.
        val borders = geoPoints.geometry.coordinates[0]
        val maxBorder = borders.maxByOrNull { point -> point[0] }
        // An empty ring counts as x 0.0. Example: rightmost x 10 and proposition 4 give |10 - 4| /
        // 2 = 3.
        return abs((maxBorder?.get(0) ?: 0.0) - propositionX) / 2
    }

    /**
     * Inclusions are always empty; only the exclusion areas are sent.
     */
    private fun buildDevice(): Device {
        return Device.builder()
            .deviceType(DeviceType.BEACON)
            .exclusions(AreaParser().toPolygons(controller.getAreas()))
            .inclusions(emptyList())
            .build()
    }

    /**
     * The sensor is centred first, and the shift then starts from the centred x. hasOtherBeam is
     * checked when the modifier runs, not when it is built. Example: centred x 4 with the
     * rightmost vertex at 10 moves the sensor to 7.
     */
    private fun sensorPositionModifier(): (Sensor, XyGeoPoints) -> Unit {
        return { sensor: Sensor, geoPoints: XyGeoPoints ->
            StandardBeamFinalizer.CENTRAL_POSITION_ASSIGNER.invoke(sensor, geoPoints)
            // With another beam in the room, shift the sensor towards the rightmost edge
            if (controller.hasOtherBeam()) {
                sensor.x += distanceToRightmost(sensor.x, geoPoints)
            }
            Unit
        }
    }

    /**
     * Both values must be non-null here; otherwise the !! throws before an image is made.
     */
    private fun buildImage(): Image {
        return ImageSerializer().createImage(
            controller.heatMapValues!!,
            controller.metadata!!
        )
    }
}
