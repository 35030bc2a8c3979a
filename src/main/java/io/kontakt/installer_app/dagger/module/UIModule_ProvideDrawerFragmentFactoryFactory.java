/*
 * Supplies MenuFragmentFactory objects. get() passes the held UIModule to the static
 * provideDrawerFragmentFactory, which calls the module's createMenuFragmentFactory and throws
 * NullPointerException if it returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.main.MenuFragmentFactory;

public final class UIModule_ProvideDrawerFragmentFactoryFactory
    implements Factory<MenuFragmentFactory> {
  private final UIModule module;

  public UIModule_ProvideDrawerFragmentFactoryFactory(UIModule module) {
    this.module = module;
  }

  @Override
  public MenuFragmentFactory get() {
    // A new MenuFragmentFactory comes back on every call.
    return provideDrawerFragmentFactory(module);
  }

  public static MenuFragmentFactory provideDrawerFragmentFactory(UIModule instance) {
    return Preconditions.checkNotNull(instance.createMenuFragmentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
