/*
 * Produces a BeamConfigurationApplicationTest on demand as a Dagger Factory. The constructor and
 * create() only store the module and two providers. get() resolves the Context and
 * DeviceConfigurationApplier providers and passes them through the static proxy into
 * InstallerModule.createBeamConfigurationApplicationTest, which rejects a null result.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.test.BeamConfigurationApplicationTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideBeamConfigurationApplicationTestFactory implements Factory<BeamConfigurationApplicationTest> {
  private final InstallerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DeviceConfigurationApplier> deviceConfigurationApplierProvider;
  public InstallerModule_ProvideBeamConfigurationApplicationTestFactory(
      InstallerModule module, Provider<Context> contextProvider,
      Provider<DeviceConfigurationApplier> deviceConfigurationApplierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceConfigurationApplierProvider = deviceConfigurationApplierProvider;
  }
  /**
   * Does the same as the constructor. It is the static entry point for code that wires factories
   * together.
   */
  public static InstallerModule_ProvideBeamConfigurationApplicationTestFactory create(
      InstallerModule module, Provider<Context> contextProvider,
      Provider<DeviceConfigurationApplier> deviceConfigurationApplierProvider) {
        return new InstallerModule_ProvideBeamConfigurationApplicationTestFactory(module
                , contextProvider, deviceConfigurationApplierProvider);
      }
  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
   * method returns null. Being static, it serves callers that already hold the argument values and
   * have no providers.
   */
  public static BeamConfigurationApplicationTest proxyProvideBeamConfigurationApplicationTest(InstallerModule instance
      , Context context, DeviceConfigurationApplier deviceConfigurationApplier) {
    return Preconditions.checkNotNull(instance.createBeamConfigurationApplicationTest
                    (context, deviceConfigurationApplier), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public BeamConfigurationApplicationTest get() {
    // Both providers are resolved on every call. The module method always uses new, so each get()
    // returns a different test object.
    return proxyProvideBeamConfigurationApplicationTest(module, contextProvider.get(),
        deviceConfigurationApplierProvider.get());
  }
}
