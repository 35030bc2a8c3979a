/*
 * Adapts the starter kit provide method to the Factory interface. The factory keeps the module and
 * two test providers, and each get() hands all three to the static proxy. The proxy asks the
 * module for a new StarterKitController and throws if it gets null. Neither provider is resolved
 * on the way, so building the controller creates no test objects.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.starter_kit.StarterKitController;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.test.BeamConfigurationApplicationTest;

import javax.inject.Provider;

public final class StarterKitSetupNavigationModule_ProvideStarterKitControllerFactory implements Factory<StarterKitController> {
  private final StarterKitSetupNavigationModule module;

  /**
   * Forwarded untouched to the controller's constructor as its first argument.
   */
  private final Provider<BeamConfigurationApplicationTest> beamConfigurationApplicationTestProvider;

  /**
   * Forwarded untouched as the controller's second argument; the reference beacon factory takes a
   * provider of the same type.
   */
  private final Provider<CloudConnectivityTest> cloudConnectivityTestProvider;

  public StarterKitSetupNavigationModule_ProvideStarterKitControllerFactory(
      StarterKitSetupNavigationModule module,
      Provider<BeamConfigurationApplicationTest> beamConfigurationApplicationTestProvider,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider) {
    this.module = module;
    this.beamConfigurationApplicationTestProvider = beamConfigurationApplicationTestProvider;
    this.cloudConnectivityTestProvider = cloudConnectivityTestProvider;
  }

  @Override
  public StarterKitController get() {
    return proxyProvideStarterKitController(module, beamConfigurationApplicationTestProvider, cloudConnectivityTestProvider);
  }

  public static StarterKitSetupNavigationModule_ProvideStarterKitControllerFactory create(
      StarterKitSetupNavigationModule module,
      Provider<BeamConfigurationApplicationTest> beamConfigurationApplicationTestProvider,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider) {
    return new StarterKitSetupNavigationModule_ProvideStarterKitControllerFactory(module, beamConfigurationApplicationTestProvider, cloudConnectivityTestProvider);
  }

  /**
   * Static, so the module call and its null check can run without a factory instance; a null
   * module surfaces here as a NullPointerException.
   */
  public static StarterKitController proxyProvideStarterKitController(
      StarterKitSetupNavigationModule instance,
      Provider<BeamConfigurationApplicationTest> beamConfigurationApplicationTestProvider,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider) {
    return Preconditions.checkNotNull(instance.provideStarterKitController(beamConfigurationApplicationTestProvider, cloudConnectivityTestProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
