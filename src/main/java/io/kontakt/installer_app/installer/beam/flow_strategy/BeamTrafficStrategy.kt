/*
 * Runs the traffic-sensor variant of the Beam setup flow, reading its inputs (saved config, room
 * id, MAC, unique id, heat map) from a shared BeamSetupInformationController. setupTests creates
 * and wires the four tests that getTests later returns, so it must run first. prepareConfig and
 * getReconfigurationItems both pair the saved config and room id with a traffic change preparer.
 * saveSetup builds a beacon device and a heat-map image, then hands them to one of two finalizers
 * depending on the controller's last timestamp.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy

import android.util.Log
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException
import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.Device
import com.kontakt.sdk.android.common.model.DeviceType
import com.kontakt.sdk.android.common.model.Image
import io.kontakt.installer_app.common.parser.ImageSerializer
import io.kontakt.installer_app.installer.api.model.Sensor
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.BTConfigPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationItemsPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationMandatoryChangesPreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.traffic.TrafficReconfigurationChangePreparer
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabProvider
import io.kontakt.installer_app.installer.beam.tab_provider.BeamTrafficTabProvider
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest
import io.kontakt.installer_app.installer.common.tests_engine.test.Test
import javax.inject.Provider

class BeamTrafficStrategy(
    private val controller: BeamSetupInformationController,
    private val beamTrafficTestProvider: Provider<BeamTrafficTest>,
    private val beamConfigurationTestProvider: Provider<BeamConfigurationTest>,
    private val beamTrafficConnectivityTestProvider: Provider<CloudConnectivityTest>,
    private val trafficPluggedInTestProvider: Provider<TrafficPluggedInTest>,
    private val standardBeamFinalizer: StandardBeamFinalizer,
    private val emptyTrafficBeamSensorFinalizer: EmptyTrafficBeamSensorFinalizer
) : BeamFlowStrategy {

    /**
     * Set only by setupTests; reading any of these earlier, for example through getTests, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var beamConfigurationTest: BeamConfigurationTest
    private lateinit var beamTrafficConnectivityTest: CloudConnectivityTest
    private lateinit var beamTrafficTest: BeamTrafficTest
    private lateinit var trafficPluggedInTest: TrafficPluggedInTest

    override fun createTabProvider(): BeamFlowTabProvider = BeamTrafficTabProvider()

    /**
     * The list order is the order callers receive the tests in: plugged-in check, configuration,
     * cloud connectivity, then traffic.
     */
    override fun getTests(): List<Test> = listOf(
        trafficPluggedInTest,
        beamConfigurationTest,
        beamTrafficConnectivityTest,
        beamTrafficTest
    )

    /**
     * Only logs, tagged with the interface name; this flow sets no controller state on start.
     */
    override fun start() {
        Log.d(BeamFlowStrategy::class.java.simpleName, "Traffic start called")
    }

    /**
     * Builds a new preparer on each call, so the config reflects whatever the controller has saved
     * and the room id at that moment.
     */
    override fun prepareConfig(): Config = BTConfigPreparer(
        controller.getSavedConfig(),
        controller.roomId,
        TrafficReconfigurationChangePreparer()
    ).prepareConfig()

    /**
     * Takes the same inputs as prepareConfig, so the listed items and the prepared config come
     * from one saved config and room id.
     */
    override fun getReconfigurationItems(): List<ReconfigurationItem> = ReconfigurationItemsPreparer(
        controller.getSavedConfig(),
        controller.roomId,
        TrafficReconfigurationChangePreparer()
    ).prepareItems()

    /**
     * Each call takes a new test from every provider and overwrites the fields, so getTests
     * returns the tests from the latest call.
     */
    override fun setupTests() {
        Log.d(BeamSetupInformationController::class.java.simpleName, "Setting up beam traffic tests")

        beamConfigurationTest = beamConfigurationTestProvider.get()
        // Unlike prepareConfig, this preparer gets only the room id and the traffic change
        // preparer, not the saved config.
        beamConfigurationTest.setReconfigurationPreparer(
            ReconfigurationMandatoryChangesPreparer(
                controller.roomId,
                TrafficReconfigurationChangePreparer()
            )
        ).setUniqueId(controller.uniqueId).setStatusHolder(controller.testStatus)

        // The connectivity test is keyed by the device MAC, while the other three use the
        // controller's unique id; all four share one status holder.
        beamTrafficConnectivityTest = beamTrafficConnectivityTestProvider.get()
        beamTrafficConnectivityTest.setDeviceId(controller.getMac())
            .setStatusHolder(controller.testStatus)

        beamTrafficTest = beamTrafficTestProvider.get()
        beamTrafficTest.setUniqueId(controller.uniqueId)
            .setStatusHolder(controller.testStatus)

        trafficPluggedInTest = trafficPluggedInTestProvider.get()
        trafficPluggedInTest.setUniqueId(controller.uniqueId)
            .setStatusHolder(controller.testStatus)
    }

    @Throws(KontaktCloudException::class)
    override suspend fun saveSetup() {
        // Any timestamp other than -1 chooses the empty-traffic finalizer, which gets no sensor
        // type; exactly -1 chooses the standard finalizer tagged as a Traffic sensor.
        if (controller.lastTimestamp != -1L) {
            emptyTrafficBeamSensorFinalizer.setController(controller)
                .setDevice(createDefaultDevice())
                .setImage(createBeamImage())
                .finalize()
        } else {
            standardBeamFinalizer
                .setController(controller)
                .setDevice(createDefaultDevice())
                .setImage(createBeamImage())
                .setSensorType(Sensor.Type.Traffic)
                .finalize()
        }
    }

    /**
     * The traffic flow sends no areas, so inclusions and exclusions are both empty lists.
     */
    private fun createDefaultDevice(): Device =
        Device.builder()
            .deviceType(DeviceType.BEACON)
            .exclusions(emptyList())
            .inclusions(emptyList())
            .build()

    /**
     * Throws NullPointerException if the controller has no heat map values or metadata yet, which
     * aborts saveSetup before any finalizer runs.
     */
    private fun createBeamImage(): Image = ImageSerializer()
        .createImage(controller.heatMapValues!!, controller.metadata!!)
}
