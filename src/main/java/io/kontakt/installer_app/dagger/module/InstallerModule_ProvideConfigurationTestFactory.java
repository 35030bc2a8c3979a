/*
 * Produces a BeamConfigurationTest on demand as a Dagger Factory. The constructor and create()
 * store the module, a SecureProfileScanner provider and a ReadAllApplier provider without
 * resolving them. get() resolves both and passes them through the static proxy into
 * InstallerModule.createBeamConfigurationTest, and the proxy turns a null result into a
 * NullPointerException carrying the fixed message.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideConfigurationTestFactory implements Factory<BeamConfigurationTest> {
  private final InstallerModule module;
  private final Provider<SecureProfileScanner> secureProfileScannerProvider;
  private final Provider<ReadAllApplier> readAllApplierProvider;
  public InstallerModule_ProvideConfigurationTestFactory(InstallerModule module,
      Provider<SecureProfileScanner> secureProfileScannerProvider,
      Provider<ReadAllApplier> readAllApplierProvider) {
    this.module = module;
    this.secureProfileScannerProvider = secureProfileScannerProvider;
    this.readAllApplierProvider = readAllApplierProvider;
  }
  public static InstallerModule_ProvideConfigurationTestFactory create(InstallerModule module,
      Provider<SecureProfileScanner> secureProfileScannerProvider,
      Provider<ReadAllApplier> readAllApplierProvider) {
    return new InstallerModule_ProvideConfigurationTestFactory(module, secureProfileScannerProvider, readAllApplierProvider);
  }
  /**
   * Static, so callers holding a scanner and a ReadAllApplier can build the test without providers
   * or a factory instance. The scanner is passed first and the applier second, matching the module
   * method.
   */
  public static BeamConfigurationTest proxyProvideConfigurationTest(InstallerModule instance,
      SecureProfileScanner secureProfileScanner, ReadAllApplier readAllApplier) {
    return Preconditions.checkNotNull(instance.createBeamConfigurationTest(secureProfileScanner, readAllApplier), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public BeamConfigurationTest get() {
    // Resolves the scanner before the applier on each call and returns a newly constructed test
    // every time.
    return proxyProvideConfigurationTest(module, secureProfileScannerProvider.get(), readAllApplierProvider.get());
  }
}
