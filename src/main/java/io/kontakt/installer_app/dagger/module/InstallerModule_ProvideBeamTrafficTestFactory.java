/*
 * Produces a BeamTrafficTest on demand as a Dagger Factory. The constructor and create() only
 * store the module and a SecureProfileScanner provider. get() resolves the scanner and calls
 * InstallerModule.createBeamTrafficTest through the static proxy, which rejects a null result with
 * a NullPointerException.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideBeamTrafficTestFactory implements Factory<BeamTrafficTest> {
  private final InstallerModule module;
  private final Provider<SecureProfileScanner> secureProfileScannerProvider;
  public InstallerModule_ProvideBeamTrafficTestFactory(InstallerModule module,
      Provider<SecureProfileScanner> secureProfileScannerProvider) {
    this.module = module;
    this.secureProfileScannerProvider = secureProfileScannerProvider;
  }
  public static InstallerModule_ProvideBeamTrafficTestFactory create(InstallerModule module,
      Provider<SecureProfileScanner> secureProfileScannerProvider) {
    return new InstallerModule_ProvideBeamTrafficTestFactory(module, secureProfileScannerProvider);
  }
  /**
   * Static, so it can be called with an already-resolved scanner and no factory instance.
   */
  public static BeamTrafficTest proxyProvideBeamTrafficTest(InstallerModule instance,
      SecureProfileScanner secureProfileScanner) {
    return Preconditions.checkNotNull(instance.createBeamTrafficTest(secureProfileScanner), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public BeamTrafficTest get() {
    // Each call resolves the scanner and builds a new BeamTrafficTest, because the module method
    // always uses new.
    return proxyProvideBeamTrafficTest(module, secureProfileScannerProvider.get());
  }
}
