/*
 * Static helper that asks InstallerModule.createTestsEnginePresenter, which takes no arguments,
 * for a TestsEnginePresenter. It throws from checkNotNull if that returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.common.tests_engine.TestsEnginePresenter;

public final class InstallerModule_ProvideTestsPresenterFactory {
  public static TestsEnginePresenter proxyProvideTestsPresenter(InstallerModule instance) {
    return Preconditions.checkNotNull(instance.createTestsEnginePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
