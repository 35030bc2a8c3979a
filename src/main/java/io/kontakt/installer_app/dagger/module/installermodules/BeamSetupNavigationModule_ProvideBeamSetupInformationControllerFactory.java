/*
 * Adapts the module's provide method to the Factory interface. Each get() pulls a
 * BeamFlowStrategyFactory from the stored provider and passes it to the static proxy. The proxy
 * calls the module and rejects a null result.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.beam.BeamSetupInformationController;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;

import javax.inject.Provider;

public final class BeamSetupNavigationModule_ProvideBeamSetupInformationControllerFactory implements Factory<BeamSetupInformationController> {
  private final BeamSetupNavigationModule module;

  private final Provider<BeamFlowStrategyFactory> beamFlowStrategyFactoryProvider;

  public BeamSetupNavigationModule_ProvideBeamSetupInformationControllerFactory(
      BeamSetupNavigationModule module,
      Provider<BeamFlowStrategyFactory> beamFlowStrategyFactoryProvider) {
    this.module = module;
    this.beamFlowStrategyFactoryProvider = beamFlowStrategyFactoryProvider;
  }

  @Override
  public BeamSetupInformationController get() {
    // The provider is resolved on every get rather than once in the constructor, so each new
    // controller receives whatever instance the provider hands out at that moment.
    return proxyProvideBeamSetupInformationController(module, beamFlowStrategyFactoryProvider.get());
  }

  public static BeamSetupNavigationModule_ProvideBeamSetupInformationControllerFactory create(
      BeamSetupNavigationModule module,
      Provider<BeamFlowStrategyFactory> beamFlowStrategyFactoryProvider) {
    return new BeamSetupNavigationModule_ProvideBeamSetupInformationControllerFactory(module, beamFlowStrategyFactoryProvider);
  }

  public static BeamSetupInformationController proxyProvideBeamSetupInformationController(
      BeamSetupNavigationModule instance, BeamFlowStrategyFactory beamFlowStrategyFactory) {
    // checkNotNull throws with this message when the module returns null, so get never yields
    // null.
    return Preconditions.checkNotNull(instance.provideBeamSetupInformationController(beamFlowStrategyFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
