/*
 * Builds SwipeColorScheme objects. get() takes a Context from its provider and passes it with the
 * held UIModule to the static provideColorScheme, which calls createColorScheme and refuses null.
 * create() is a static constructor for the factory.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.ui.SwipeColorScheme;

import javax.inject.Provider;

public final class UIModule_ProvideColorSchemeFactory implements Factory<SwipeColorScheme> {
  private final UIModule module;
  private final Provider<Context> contextProvider;
  public UIModule_ProvideColorSchemeFactory(UIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SwipeColorScheme get() {
    // Each call resolves the colours again from the current Context and makes a new scheme,
    // because this factory holds no instance.
    return provideColorScheme(module, contextProvider.get());
  }
  public static UIModule_ProvideColorSchemeFactory create(UIModule module,
      Provider<Context> contextProvider) {
    return new UIModule_ProvideColorSchemeFactory(module, contextProvider);
  }
  public static SwipeColorScheme provideColorScheme(UIModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createColorScheme(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
