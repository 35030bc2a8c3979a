/*
 * Supplies PermissionChecker objects. get() passes the held UtilsModule to the static
 * providePermissionChecker, which calls createPermissionChecker and throws NullPointerException if
 * it returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.PermissionChecker;

public final class UtilsModule_ProvidePermissionCheckerFactory
    implements Factory<PermissionChecker> {
  private final UtilsModule module;

  public UtilsModule_ProvidePermissionCheckerFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public PermissionChecker get() {
    // Nothing is cached here, so every call returns a fresh PermissionChecker.
    return providePermissionChecker(module);
  }

  public static PermissionChecker providePermissionChecker(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.createPermissionChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
