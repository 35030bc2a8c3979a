/*
 * Builds the installer feature's objects. Each method takes its collaborators as arguments and
 * returns a new presenter, test, fetcher, assigner or finalizer, so every call yields a fresh
 * object. Many methods pass apiClient.getCloud() rather than the ApiClient itself, while others
 * take the separate AppsApiCloud v2Cloud handle. Results feed into other methods:
 * createSecureConfigCreator feeds createDeviceConfigurationApplier, which feeds two
 * reconfiguration presenters and a starter-kit test. The four beam tests and two finalizers feed
 * createBeamFlowStrategyFactory. The InstallerModule_Provide...Factory classes call these methods
 * and turn a null result into a NullPointerException.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import io.kontakt.installer_app.installer.beam.location.BeamLocationPresenter;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesPresenter;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationPresenter;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionPresenter;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationPresenter;
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest;
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;
import io.kontakt.installer_app.installer.common.location.InstallerLocationPresenter;
import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.DeviceLastSeenTest;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightTelemetryTest;
import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEnginePresenter;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigPresenter;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationPresenter;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsPresenter;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupPresenter;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationPresenter;
import io.kontakt.installer_app.installer.reference_beacon.tests.test.ReferenceReadallTest;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradePresenter;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.test.BeamConfigurationApplicationTest;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigPresenter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

import javax.inject.Provider;

/**
 * Has no fields, so one instance can back every factory. The methods are package-private, so only
 * code in this package can call them, such as the factory classes that take an InstallerModule
 * instance.
 */
public class InstallerModule {

    /**
     * Built on the cloud handle from apiClient.getCloud(). Its result is an input to four Portal
     * Light presenters: location, starter config, diagnostics and remote config.
     */
    PortalLightUniqueIdFetcher createPortalLightUniqueIdFetcher(ApiClient apiClient) {
        return new PortalLightUniqueIdFetcher(apiClient.getCloud());
    }

    /**
     * Receives the whole ApiClient rather than getCloud(). The resulting creator is passed on to
     * createDeviceConfigurationApplier.
     */
    SecureConfigCreator createSecureConfigCreator(ApiClient apiClient) {
        return new SecureConfigCreator(apiClient);
    }

    /**
     * Combines the BLE scanner, the secure config creator, the getCloud() handle and the Android
     * context. Its result is an input to createPortalBeamReconfigurationPresenter,
     * createReferenceReconfigurationPresenter and createBeamConfigurationApplicationTest.
     */
    DeviceConfigurationApplier createDeviceConfigurationApplier(SecureProfileScanner secureProfileScanner,
                                                                SecureConfigCreator secureConfigCreator,
                                                                ApiClient apiClient,
                                                                Context context) {
        return new DeviceConfigurationApplier(secureProfileScanner,
                secureConfigCreator,
                apiClient.getCloud(),
                context);
    }

    PortalLightLocationPresenter createPortalLightLocationPresenter(PortalLightUniqueIdFetcher portalLightUniqueIdFetcher,
                                                                    PortalLightTelemetryTest portalLightTelemetryTest,
                                                                    PortalLightRoomAssigner portalLightRoomAssigner) {
        // Arguments reach the constructor in a different order from this method's parameters: the
        // room assigner comes first and the unique-id fetcher last.
        return new PortalLightLocationPresenter(portalLightRoomAssigner, portalLightTelemetryTest, portalLightUniqueIdFetcher);
    }

    /**
     * Uses the v2Cloud handle, not apiClient.getCloud(). Its result is an input to
     * createPortalLightLocationPresenter.
     */
    PortalLightTelemetryTest createPortalLightTelemetryTest(AppsApiCloud v2Cloud) {
        return new PortalLightTelemetryTest(v2Cloud);
    }

    PortalLightRoomAssigner createPortalLightRoomAssigner(AppsApiCloud v2Cloud) {
        return new PortalLightRoomAssigner(v2Cloud);
    }

    /**
     * Needs the DeviceLastSeenTest built by createDeviceLastSeenTest, in addition to the scanner,
     * fetcher and cloud handle.
     */
    PortalLightStarterConfigPresenter createPortalLightStarterConfigPresenter(DeviceDetailsScanner deviceDetailsScanner,
                                                                              PortalLightUniqueIdFetcher portalLightUniqueIdFetcher,
                                                                              ApiClient apiClient, DeviceLastSeenTest deviceLastSeenTest) {
        return new PortalLightStarterConfigPresenter(deviceDetailsScanner,
                portalLightUniqueIdFetcher,
                apiClient.getCloud(), deviceLastSeenTest);
    }

    DeviceLastSeenTest createDeviceLastSeenTest(ApiClient apiClient) {
        return new DeviceLastSeenTest(apiClient.getCloud());
    }

    /**
     * Pairs a cloud handle with the secure-profile BLE scanner and the shared unique-id fetcher.
     */
    PortalLightDiagnosticsPresenter createPortalLightDiagnosticsPresenter(ApiClient apiClient,
                                                                          SecureProfileScanner secureProfileScanner,
                                                                          PortalLightUniqueIdFetcher portalLightUniqueIdFetcher) {
        return new PortalLightDiagnosticsPresenter(apiClient.getCloud(), secureProfileScanner, portalLightUniqueIdFetcher);
    }

    PortalLightRemoteConfigPresenter createPortalLightRemoteConfigPresenter(DeviceDetailsScanner deviceDetailsScanner,
                                                                            PortalLightUniqueIdFetcher portalLightUniqueIdFetcher,
                                                                            ApiClient apiClient) {
        return new PortalLightRemoteConfigPresenter(deviceDetailsScanner, portalLightUniqueIdFetcher, apiClient.getCloud());
    }

    BeamNotesPresenter createBeamNotesPresenter(ApiClient apiClient) {
        return new BeamNotesPresenter(apiClient.getCloud());
    }

    /**
     * The five tests arrive as Providers, so BeamFlowStrategyFactory can obtain test objects when
     * it needs them. The two finalizers arrive as ready instances.
     */
    BeamFlowStrategyFactory createBeamFlowStrategyFactory(Provider<BeamPDFTest> beamPDFTestProvider,
                                                          Provider<BeamConfigurationTest> beamConfigurationTestProvider,
                                                          Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
                                                          Provider<BeamTrafficTest> trafficTestProvider,
                                                          Provider<TrafficPluggedInTest> trafficPluggedInTestProvider,
                                                          StandardBeamFinalizer standardBeamFinalizer,
                                                          EmptyTrafficBeamSensorFinalizer emptyTrafficBeamSensorFinalizer) {
        // The argument order differs from this method's parameter order: the traffic test provider
        // goes first and the PDF test provider fourth. Any reordering must be checked against the
        // BeamFlowStrategyFactory constructor.
        return new BeamFlowStrategyFactory(trafficTestProvider,
                beamConfigurationTestProvider,
                cloudConnectivityTestProvider,
                beamPDFTestProvider,
                trafficPluggedInTestProvider,
                standardBeamFinalizer,
                emptyTrafficBeamSensorFinalizer);
    }

    /**
     * Reuses the DeviceConfigurationApplier and the InstallerReadall built by other methods in
     * this module.
     */
    PortalBeamReconfigurationPresenter createPortalBeamReconfigurationPresenter(Context context,
                                                                                DeviceConfigurationApplier deviceConfigurationApplier,
                                                                                InstallerReadall installerReadall) {
        return new PortalBeamReconfigurationPresenter(context, deviceConfigurationApplier, installerReadall);
    }

    ReferenceBeaconUpgradePresenter createReferenceBeaconUpgradePresenter(ApiClient apiClient, SecureProfileScanner secureProfileScanner) {
        return new ReferenceBeaconUpgradePresenter(apiClient.getCloud(), secureProfileScanner);
    }

    /**
     * Uses v2Cloud together with the Context. Its Provider is one of the inputs to
     * createBeamFlowStrategyFactory.
     */
    CloudConnectivityTest createCloudConnectivityTest(Context context, AppsApiCloud v2Cloud) {
        return new CloudConnectivityTest(context, v2Cloud);
    }

    /**
     * Takes no dependencies.
     */
    TestsEnginePresenter createTestsEnginePresenter() {
        return new TestsEnginePresenter();
    }

    /**
     * Each of the four beam tests below depends on the SecureProfileScanner. Only the
     * configuration test also takes a ReadAllApplier.
     */
    BeamTrafficTest createBeamTrafficTest(SecureProfileScanner secureProfileScanner) {
        return new BeamTrafficTest(secureProfileScanner);
    }

    BeamConfigurationTest createBeamConfigurationTest(SecureProfileScanner secureProfileScanner,
                                                      ReadAllApplier readAllApplier) {
        return new BeamConfigurationTest(secureProfileScanner, readAllApplier);
    }

    TrafficPluggedInTest createTrafficPluggedInTest(SecureProfileScanner secureProfileScanner) {
        return new TrafficPluggedInTest(secureProfileScanner);
    }

    BeamPDFTest createBeamPDFTest(SecureProfileScanner secureProfileScanner) {
        return new BeamPDFTest(secureProfileScanner);
    }

    ReferenceReconfigurationPresenter createReferenceReconfigurationPresenter(Context context,
                                                                              DeviceConfigurationApplier deviceConfigurationApplier) {
        return new ReferenceReconfigurationPresenter(context, deviceConfigurationApplier);
    }

    FingerprintingSetupPresenter createFingerprintingSetupPresenter(InstallerReadall installerReadall) {
        return new FingerprintingSetupPresenter(installerReadall);
    }

    /**
     * Takes the same scanner and ReadAllApplier pair as createBeamConfigurationTest.
     */
    ReferenceReadallTest createReferenceReadallTest(SecureProfileScanner secureProfileScanner,
                                                    ReadAllApplier readallApplier) {
        return new ReferenceReadallTest(secureProfileScanner, readallApplier);
    }

    /**
     * Talks to getCloud() directly and to v2Cloud through the SuspendingBeaconRoomAssigner that
     * createSuspendingBeaconRoomAssigner builds.
     */
    StandardBeamFinalizer createStandardBeamFinalizer(ApiClient apiClient,
                                                      SuspendingBeaconRoomAssigner suspendingBeaconRoomAssigner) {
        return new StandardBeamFinalizer(apiClient.getCloud(), suspendingBeaconRoomAssigner);
    }

    EmptyTrafficBeamSensorFinalizer createEmptyTrafficBeamSensorFinalizer(ApiClient apiClient,
                                                                          AppsApiCloud v2Cloud) {
        // Receives both cloud handles directly: getCloud() first, then v2Cloud.
        return new EmptyTrafficBeamSensorFinalizer(apiClient.getCloud(), v2Cloud);
    }

    SuspendingBeaconRoomAssigner createSuspendingBeaconRoomAssigner(AppsApiCloud v2Cloud) {
        return new SuspendingBeaconRoomAssigner(v2Cloud);
    }

    BeamLocationPresenter createBeamLocationPresenter(ApiClient apiClient) {
        return new BeamLocationPresenter(apiClient.getCloud());
    }

    BeamWorkstationPresenter createBeamWorkstationPresenter() {
        return new BeamWorkstationPresenter();
    }

    /**
     * Wraps the Context. Its result is an input to createInstallerLocationPresenter.
     */
    InstallerPreferences createInstallerPreferences(Context context) {
        return new InstallerPreferences(context);
    }

    /**
     * Its result is an input to both createPortalBeamReconfigurationPresenter and
     * createFingerprintingSetupPresenter.
     */
    InstallerReadall createInstallerReadall(SecureProfileScanner secureProfileScanner,
                                            Context context,
                                            ReadAllApplier readAllApplier) {
        return new InstallerReadall(secureProfileScanner, context, readAllApplier);
    }

    /**
     * The only method here that takes the AppController.
     */
    InstallerLocationPresenter createInstallerLocationPresenter(AppController appController,
                                                                AppsApiCloud v2Cloud,
                                                                InstallerPreferences installerPreferences) {
        return new InstallerLocationPresenter(appController, v2Cloud, installerPreferences);
    }

    TrafficSelectionPresenter createTrafficSelectionPresenter() {
        return new TrafficSelectionPresenter();
    }

    /**
     * Uses the getCloud() handle.
     */
    SupportedBeaconDeviceInformationFetcher createSupportedBeaconDeviceInformationFetcher(ApiClient apiClient) {
        return new SupportedBeaconDeviceInformationFetcher(apiClient.getCloud());
    }

    /**
     * Shares the DeviceConfigurationApplier input with the reconfiguration presenters.
     */
    BeamConfigurationApplicationTest createBeamConfigurationApplicationTest(Context context,
                                                                            DeviceConfigurationApplier deviceConfigurationApplier) {
        return new BeamConfigurationApplicationTest(context, deviceConfigurationApplier);
    }

    /**
     * Uses v2Cloud. Unlike createSuspendingBeaconRoomAssigner, it builds the plain
     * BeaconRoomAssigner.
     */
    BeaconRoomAssigner createBeaconRoomAssigner(AppsApiCloud v2Cloud) {
        return new BeaconRoomAssigner(v2Cloud);
    }
}
