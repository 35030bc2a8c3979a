/*
 * Builds the BeamFlowStrategy that matches a BeamFlowType. It hands each strategy the shared
 * controller, the test providers that flow uses, and the finalizers. The controller is assigned
 * from outside after construction and must be set before createStrategy is called. The room and
 * workstation flows get only the standard finalizer. The traffic flow also gets the
 * traffic-plugged-in test provider and the empty-traffic finalizer.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy

import android.util.Log
import io.kontakt.installer_app.installer.beam.BeamFlowType
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest
import javax.inject.Provider

class BeamFlowStrategyFactory(
    private val beamTrafficTestProvider: Provider<BeamTrafficTest>,
    private val beamConfigurationTestProvider: Provider<BeamConfigurationTest>,
    private val beamCloudConnectivityTestProvider: Provider<CloudConnectivityTest>,
    private val beamPDFTestProvider: Provider<BeamPDFTest>,
    private val trafficPluggedInTestProvider: Provider<TrafficPluggedInTest>,
    private val standardBeamFinalizer: StandardBeamFinalizer,
    private val emptyTrafficBeamSensorFinalizer: EmptyTrafficBeamSensorFinalizer
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. This happens
     * in createStrategy for every flow type.
     */
    lateinit var controller: BeamSetupInformationController

    init {
        Log.d(
            "BeamFlowStrategyFactory",
            "Initializing BeamFlowStrategyFactory"
        )
    }

    /**
     * The when is used as a return value and has no else branch, so a new flow type value fails to
     * compile until a branch is added here.
     */
    fun createStrategy(flowType: BeamFlowType): BeamFlowStrategy {
        return when (flowType) {
            // Arguments are positional, and each strategy constructor orders its providers
            // differently. For example, this one takes the PDF provider before the configuration
            // provider, while the room strategy takes the configuration provider first.
            BeamFlowType.WORKSTATION -> BeamWorkstationStrategy(
                controller,
                beamPDFTestProvider,
                beamConfigurationTestProvider,
                beamCloudConnectivityTestProvider,
                standardBeamFinalizer
            )
            BeamFlowType.ROOM -> BeamRoomStrategy(
                controller,
                beamConfigurationTestProvider,
                beamCloudConnectivityTestProvider,
                beamPDFTestProvider,
                standardBeamFinalizer
            )
            BeamFlowType.TRAFFIC -> BeamTrafficStrategy(
                controller,
                beamTrafficTestProvider,
                beamConfigurationTestProvider,
                beamCloudConnectivityTestProvider,
                trafficPluggedInTestProvider,
                standardBeamFinalizer,
                emptyTrafficBeamSensorFinalizer
            )
        }
    }
}
