/*
 * Supplies a ReferenceReadallTest built by InstallerModule from a SecureProfileScanner and a
 * ReadAllApplier. An instance made by create keeps the module and two providers. Its get reads
 * both providers and forwards to the static proxy, which calls the module and rejects a null
 * result.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.reference_beacon.tests.test.ReferenceReadallTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideReferenceReadallTestFactory implements Factory<ReferenceReadallTest> {
  @Override
  public ReferenceReadallTest get() {
    // The scanner is fetched before the applier, and both are fetched again on every call, so this
    // class reuses nothing between calls.
    return proxyProvideReferenceReadallTest(module, scannerProvider.get(), applierProvider.get());
  }

  public static InstallerModule_ProvideReferenceReadallTestFactory create(InstallerModule module,
      Provider<SecureProfileScanner> scannerProvider, Provider<ReadAllApplier> applierProvider) {
    return new InstallerModule_ProvideReferenceReadallTestFactory(module, scannerProvider, applierProvider);
  }

  public static ReferenceReadallTest proxyProvideReferenceReadallTest(InstallerModule instance,
      SecureProfileScanner scanner, ReadAllApplier readAllApplier) {
    return Preconditions.checkNotNull(instance.createReferenceReadallTest(scanner, readAllApplier), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * These fields are declared after the methods but are final and set only in the constructor, so
   * get reads assigned values.
   */
  private final InstallerModule module;

  private final Provider<SecureProfileScanner> scannerProvider;

  private final Provider<ReadAllApplier> applierProvider;

  public InstallerModule_ProvideReferenceReadallTestFactory(InstallerModule module,
      Provider<SecureProfileScanner> scannerProvider, Provider<ReadAllApplier> applierProvider) {
    this.module = module;
    this.scannerProvider = scannerProvider;
    this.applierProvider = applierProvider;
  }
}
