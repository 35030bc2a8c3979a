/*
 * Supplies a TrafficPluggedInTest built by InstallerModule from a SecureProfileScanner. An
 * instance made by create keeps the module and a scanner provider, and get reads the provider and
 * passes the scanner to the static proxy. The proxy can also be called directly, and it throws if
 * the module returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideTrafficPluggedInTestFactory implements Factory<TrafficPluggedInTest> {
  private final InstallerModule module;

  private final Provider<SecureProfileScanner> scannerProvider;

  public InstallerModule_ProvideTrafficPluggedInTestFactory(InstallerModule module,
      Provider<SecureProfileScanner> scannerProvider) {
    this.module = module;
    this.scannerProvider = scannerProvider;
  }

  @Override
  public TrafficPluggedInTest get() {
    // A scanner is requested on every call and no test object is cached, so repeated gets call the
    // module repeatedly.
    return proxyProvideTrafficPluggedInTest(module, scannerProvider.get());
  }

  public static InstallerModule_ProvideTrafficPluggedInTestFactory create(InstallerModule module,
      Provider<SecureProfileScanner> scannerProvider) {
    return new InstallerModule_ProvideTrafficPluggedInTestFactory(module, scannerProvider);
  }

  public static TrafficPluggedInTest proxyProvideTrafficPluggedInTest(InstallerModule instance,
      SecureProfileScanner secureProfileScanner) {
    // If the module returns null, checkNotNull throws with this message.
    return Preconditions.checkNotNull(instance.createTrafficPluggedInTest(secureProfileScanner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
