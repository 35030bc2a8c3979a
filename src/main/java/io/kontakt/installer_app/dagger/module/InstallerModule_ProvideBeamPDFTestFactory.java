/*
 * Produces a BeamPDFTest on demand as a Dagger Factory. It stores the module and a
 * SecureProfileScanner provider. get() resolves the scanner and passes it through the static proxy
 * into InstallerModule.createBeamPDFTest, and the proxy turns a null result into a
 * NullPointerException.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideBeamPDFTestFactory implements Factory<BeamPDFTest> {
  private final InstallerModule module;
  private final Provider<SecureProfileScanner> secureProfileScannerProvider;
  public InstallerModule_ProvideBeamPDFTestFactory(InstallerModule module,
      Provider<SecureProfileScanner> secureProfileScannerProvider) {
    this.module = module;
    this.secureProfileScannerProvider = secureProfileScannerProvider;
  }
  public static InstallerModule_ProvideBeamPDFTestFactory create(InstallerModule module,
      Provider<SecureProfileScanner> secureProfileScannerProvider) {
    return new InstallerModule_ProvideBeamPDFTestFactory(module, secureProfileScannerProvider);
  }
  /**
   * Static, so callers that already hold a scanner can build the test without a provider.
   */
  public static BeamPDFTest proxyProvideBeamPDFTest(InstallerModule instance,
      SecureProfileScanner secureProfileScanner) {
    return Preconditions.checkNotNull(instance.createBeamPDFTest(secureProfileScanner), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public BeamPDFTest get() {
    // The scanner provider is resolved on each call, and each call constructs a new BeamPDFTest.
    return proxyProvideBeamPDFTest(module, secureProfileScannerProvider.get());
  }
}
