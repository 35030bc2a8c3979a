/*
 * Adapts the reference beacon provide method to the Factory interface for
 * ReferenceBeaconController. The factory stores the module and two providers, and each get()
 * passes them through the static proxy to the module, which builds a new controller. The proxy
 * throws if the module returns null. Unlike the Beam factory, no provider is resolved here, so
 * creating a controller does not itself create any test object.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconController;
import io.kontakt.installer_app.installer.reference_beacon.tests.test.ReferenceReadallTest;

import javax.inject.Provider;

public final class ReferenceBeaconSetupNavigationModule_ProvideReferenceBeaconBulkControllerFactory implements Factory<ReferenceBeaconController> {
  private final ReferenceBeaconSetupNavigationModule module;

  /**
   * Forwarded without calling get, so no CloudConnectivityTest is created while the controller is
   * built.
   */
  private final Provider<CloudConnectivityTest> cloudConnectivityTestProvider;

  private final Provider<ReferenceReadallTest> readallTestProvider;

  public ReferenceBeaconSetupNavigationModule_ProvideReferenceBeaconBulkControllerFactory(
      ReferenceBeaconSetupNavigationModule module,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
      Provider<ReferenceReadallTest> readallTestProvider) {
    this.module = module;
    this.cloudConnectivityTestProvider = cloudConnectivityTestProvider;
    this.readallTestProvider = readallTestProvider;
  }

  @Override
  public ReferenceBeaconController get() {
    // Argument order must match the module method: connectivity provider first, readall provider
    // second.
    return proxyProvideReferenceBeaconBulkController(module, cloudConnectivityTestProvider, readallTestProvider);
  }

  public static ReferenceBeaconSetupNavigationModule_ProvideReferenceBeaconBulkControllerFactory create(
      ReferenceBeaconSetupNavigationModule module,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
      Provider<ReferenceReadallTest> readallTestProvider) {
    return new ReferenceBeaconSetupNavigationModule_ProvideReferenceBeaconBulkControllerFactory(module, cloudConnectivityTestProvider, readallTestProvider);
  }

  public static ReferenceBeaconController proxyProvideReferenceBeaconBulkController(
      ReferenceBeaconSetupNavigationModule instance,
      Provider<CloudConnectivityTest> cloudConnectivityTestProvider,
      Provider<ReferenceReadallTest> readallTestProvider) {
    // checkNotNull turns a null from the module into an exception carrying this message.
    return Preconditions.checkNotNull(instance.provideReferenceBeaconController(cloudConnectivityTestProvider, readallTestProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
