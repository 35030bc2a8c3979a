/*
 * Runs the workstation (occupancy) variant of the Beam setup flow against a shared
 * BeamSetupInformationController. start parses the controller's inclusion polygons into an area
 * map and gives it back as pending points. setupTests must run before getTests, since it fills the
 * three test fields that getTests returns. Config and reconfiguration items use the occupancy
 * change preparer. saveSetup reads the controller's named points to build the beacon's inclusion
 * polygons and passes them, with a heat-map image, to the standard finalizer.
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
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.BTConfigPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationItemsPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationMandatoryChangesPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.occupancy.OccupancyReconfigurationChangePreparer
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabProvider
import io.kontakt.installer_app.installer.beam.tab_provider.BeamWorkstationTabProvider
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest
import io.kontakt.installer_app.installer.common.tests_engine.test.Test
import javax.inject.Provider

class BeamWorkstationStrategy(
    private val controller: BeamSetupInformationController,
    private val beamPDFTestProvider: Provider<BeamPDFTest>,
    private val beamConfigurationTestProvider: Provider<BeamConfigurationTest>,
    private val beamCloudConnectivityTestProvider: Provider<CloudConnectivityTest>,
    private val standardBeamFinalizer: StandardBeamFinalizer
) : BeamFlowStrategy {

    /**
     * Left unset until setupTests runs; getTests throws UninitializedPropertyAccessException if
     * called first.
     */
    private lateinit var beamConfigurationTest: BeamConfigurationTest
    private lateinit var beamCloudConnectivityTest: CloudConnectivityTest
    private lateinit var beamPDFTest: BeamPDFTest

    override fun createTabProvider(): BeamFlowTabProvider = BeamWorkstationTabProvider()

    /**
     * Returned order is configuration, cloud connectivity, then PDF test, which is not the order
     * setupTests creates them in.
     */
    override fun getTests(): List<Test> = listOf(beamConfigurationTest, beamCloudConnectivityTest, beamPDFTest)

    /**
     * Converts the controller's polygons to an area map and stores it on the controller as pending
     * points.
     */
    override fun start() {
        val areas = AreaParser().toAreaMap(controller.inclusionPolygons)
        controller.setPendingPoints(areas)
    }

    /**
     * Builds a new preparer on each call, combining the saved config and room id with
     * occupancy-specific changes.
     */
    override fun prepareConfig(): Config = BTConfigPreparer(
        controller.getSavedConfig(),
        controller.roomId,
        OccupancyReconfigurationChangePreparer()
    ).prepareConfig()

    override fun getReconfigurationItems() = ReconfigurationItemsPreparer(
        controller.getSavedConfig(),
        controller.roomId,
        OccupancyReconfigurationChangePreparer()
    ).prepareItems()

    /**
     * Only the standard finalizer is used here, and no sensor type is set on it, unlike the
     * traffic flow.
     */
    @Throws(KontaktCloudException::class)
    override suspend fun saveSetup() {
        standardBeamFinalizer.setController(controller)
            .setDevice(createInclusionDevice())
            .setImage(createBeamImage())
            .finalize()
    }

    /**
     * Each call takes a new test from every provider, replacing the earlier ones; all three report
     * to the controller's testStatus.
     */
    override fun setupTests() {
        Log.d(BeamSetupInformationController::class.java.simpleName, "Setting up beam workstation tests")
        beamPDFTest = beamPDFTestProvider.get()
        beamPDFTest
            .setUniqueId(controller.uniqueId)
            .setStatusHolder(controller.testStatus)

        // This mandatory-changes preparer gets the room id and the occupancy change preparer but
        // not the saved config.
        beamConfigurationTest = beamConfigurationTestProvider.get()
        beamConfigurationTest.setReconfigurationPreparer(
            ReconfigurationMandatoryChangesPreparer(
                controller.roomId,
                OccupancyReconfigurationChangePreparer()
            )
        ).setUniqueId(controller.uniqueId)
            .setStatusHolder(controller.testStatus)

        // Unlike the other two tests, connectivity is keyed by the device MAC rather than the
        // unique id.
        beamCloudConnectivityTest = beamCloudConnectivityTestProvider.get()
        beamCloudConnectivityTest
            .setDeviceId(controller.getMac())
            .setStatusHolder(controller.testStatus)
    }

    /**
     * Inclusions come from the controller's points grouped by name, turned back into polygons;
     * exclusions are always empty.
     */
    private fun createInclusionDevice(): Device = Device.builder()
        .deviceType(DeviceType.BEACON)
        .inclusions(
            AreaParser().toPolygons(controller.getPointsByName())
        )
        .exclusions(emptyList())
        .build()

    /**
     * Throws NullPointerException if heat map values or metadata are still null, stopping
     * saveSetup before finalize.
     */
    private fun createBeamImage(): Image = ImageSerializer()
        .createImage(controller.heatMapValues!!, controller.metadata!!)
}
