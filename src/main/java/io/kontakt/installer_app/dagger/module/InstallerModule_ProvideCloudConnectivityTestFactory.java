/*
 * Produces a CloudConnectivityTest on demand as a Dagger Factory. It stores the module plus a
 * Context provider and an AppsApiCloud provider. get() resolves both and passes them through the
 * static proxy into InstallerModule.createCloudConnectivityTest, which throws NullPointerException
 * on a null result.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;

import javax.inject.Provider;

public final class InstallerModule_ProvideCloudConnectivityTestFactory implements Factory<CloudConnectivityTest> {
  private final InstallerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppsApiCloud> v2CloudProvider;
  public InstallerModule_ProvideCloudConnectivityTestFactory(InstallerModule module,
      Provider<Context> contextProvider, Provider<AppsApiCloud> v2CloudProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.v2CloudProvider = v2CloudProvider;
  }
  public static InstallerModule_ProvideCloudConnectivityTestFactory create(InstallerModule module,
      Provider<Context> contextProvider, Provider<AppsApiCloud> v2CloudProvider) {
    return new InstallerModule_ProvideCloudConnectivityTestFactory(module, contextProvider, v2CloudProvider);
  }
  /**
   * Argument order is context first, then v2Cloud, matching the module method.
   */
  public static CloudConnectivityTest proxyProvideCloudConnectivityTest(InstallerModule instance,
      Context context, AppsApiCloud v2Cloud) {
    return Preconditions.checkNotNull(instance.createCloudConnectivityTest(context, v2Cloud), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public CloudConnectivityTest get() {
    // Both providers are resolved on every call, so each returned test is newly constructed.
    return proxyProvideCloudConnectivityTest(module, contextProvider.get(), v2CloudProvider.get());
  }
}
