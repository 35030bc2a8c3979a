/*
 * Produces a BeamFlowStrategyFactory on demand as a Dagger Factory. The constructor and create()
 * store the module and seven providers without resolving any. get() forwards the five test
 * providers unchanged but resolves the two finalizer providers first. It then calls
 * InstallerModule.createBeamFlowStrategyFactory through the static proxy, which throws
 * NullPointerException if the module returns null. As a result, finalizers are created when the
 * strategy factory is built, while tests are created only when the strategy factory asks its
 * providers for them.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest;
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideBeamFlowFinalizerFactoryFactory implements Factory<BeamFlowStrategyFactory> {
  private final InstallerModule module;
  /**
   * These five test providers are never called here; they are handed on as they are.
   */
  private final Provider<BeamPDFTest> beamPDFTestProvider;
  private final Provider<BeamConfigurationTest> beamConfigurationTestProvider;
  private final Provider<CloudConnectivityTest> cloudConnectivityTestProvider;
  private final Provider<BeamTrafficTest> trafficTestProvider;
  private final Provider<TrafficPluggedInTest> trafficPluggedInTestProvider;
  /**
   * The two finalizer providers are the only ones whose get() this class calls.
   */
  private final Provider<StandardBeamFinalizer> standardBeamFinalizerProvider;
  private final Provider<EmptyTrafficBeamSensorFinalizer> emptyTrafficBeamSensorFinalizerProvider;
  public InstallerModule_ProvideBeamFlowFinalizerFactoryFactory(InstallerModule module,
      Provider<BeamPDFTest> beamPDFTestProvider,
      Provider<BeamConfigurationTest> beamConfigurationTestProvider,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
      Provider<BeamTrafficTest> trafficTestProvider,
      Provider<TrafficPluggedInTest> trafficPluggedInTestProvider,
      Provider<StandardBeamFinalizer> standardBeamFinalizerProvider,
      Provider<EmptyTrafficBeamSensorFinalizer> emptyTrafficBeamSensorFinalizerProvider) {
    this.module = module;
    this.beamPDFTestProvider = beamPDFTestProvider;
    this.beamConfigurationTestProvider = beamConfigurationTestProvider;
    this.cloudConnectivityTestProvider = cloudConnectivityTestProvider;
    this.trafficTestProvider = trafficTestProvider;
    this.trafficPluggedInTestProvider = trafficPluggedInTestProvider;
    this.standardBeamFinalizerProvider = standardBeamFinalizerProvider;
    this.emptyTrafficBeamSensorFinalizerProvider = emptyTrafficBeamSensorFinalizerProvider;
  }
  public static InstallerModule_ProvideBeamFlowFinalizerFactoryFactory create(
      InstallerModule module, Provider<BeamPDFTest> beamPDFTestProvider,
      Provider<BeamConfigurationTest> beamConfigurationTestProvider,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
      Provider<BeamTrafficTest> trafficTestProvider,
      Provider<TrafficPluggedInTest> trafficPluggedInTestProvider,
      Provider<StandardBeamFinalizer> standardBeamFinalizerProvider,
      Provider<EmptyTrafficBeamSensorFinalizer> emptyTrafficBeamSensorFinalizerProvider) {
    return new InstallerModule_ProvideBeamFlowFinalizerFactoryFactory(module,
        beamPDFTestProvider, beamConfigurationTestProvider, cloudConnectivityTestProvider, trafficTestProvider, trafficPluggedInTestProvider, standardBeamFinalizerProvider,
        emptyTrafficBeamSensorFinalizerProvider);
  }
  /**
   * The tests come in as Provider objects and the finalizers as resolved instances. This matches
   * the parameter types of InstallerModule.createBeamFlowStrategyFactory.
   */
  public static BeamFlowStrategyFactory proxyProvideBeamFlowFinalizerFactory(InstallerModule instance,
      Provider<BeamPDFTest> beamPDFTestProvider,
      Provider<BeamConfigurationTest> beamConfigurationTestProvider,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
      Provider<BeamTrafficTest> trafficTestProvider,
      Provider<TrafficPluggedInTest> trafficPluggedInTestProvider,
      StandardBeamFinalizer standardBeamFinalizer,
      EmptyTrafficBeamSensorFinalizer emptyTrafficBeamSensorFinalizer) {
    return Preconditions.checkNotNull(instance.createBeamFlowStrategyFactory(beamPDFTestProvider,
        beamConfigurationTestProvider,
        cloudConnectivityTestProvider,
        trafficTestProvider,
        trafficPluggedInTestProvider,
        standardBeamFinalizer,
        emptyTrafficBeamSensorFinalizer), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public BeamFlowStrategyFactory get() {
    // A single get() call resolves each finalizer provider once and constructs no tests. Calling
    // get() twice yields two strategy factories, each with its own pair of finalizers, because the
    // module method always uses new.
    return proxyProvideBeamFlowFinalizerFactory(module, beamPDFTestProvider,
        beamConfigurationTestProvider,
        cloudConnectivityTestProvider,
        trafficTestProvider,
        trafficPluggedInTestProvider,
        standardBeamFinalizerProvider.get(),
        emptyTrafficBeamSensorFinalizerProvider.get());
  }
}
