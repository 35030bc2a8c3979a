/*
 * Produces ApplicationSettings by pulling a Context and a Gson from stored providers and
 * delegating to AppModule.createApplicationSettings. create and the constructor just keep the
 * three collaborators, and get does the work each time it is called.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideApplicationSettingsFactory implements Factory<ApplicationSettings> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public AppModule_ProvideApplicationSettingsFactory(AppModule module, Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AppModule_ProvideApplicationSettingsFactory create(AppModule module, Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {
        return new AppModule_ProvideApplicationSettingsFactory(module, contextProvider, gsonProvider);
    }

    /**
     * A null from the module is rejected by Preconditions.checkNotNull, which throws
     * NullPointerException with the fixed message.
     */
    public static ApplicationSettings provideApplicationSettings(
            AppModule instance, Context context, Gson gson) {
        return Preconditions.checkNotNull(
                instance.createApplicationSettings(context, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApplicationSettings get() {
        return provideApplicationSettings(module, contextProvider.get(), gsonProvider.get());
    }
}
