/*
 * Yields the AppController by reading four providers (context, Crypto, Gson and
 * InstallerPreferences) and passing their values to AppModule.createAppController, which
 * constructs AppControllerImpl. The constructor and create only capture the module and the
 * providers, and nothing is built until get runs. get forwards to the static provideAppController,
 * so code that holds plain values instead of providers can build the controller the same way.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.Crypto;
import io.kontakt.installer_app.common.controller.InstallerPreferences;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideAppControllerFactory implements Factory<AppController> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Crypto> cypherProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<InstallerPreferences> installerPreferencesProvider;

    public AppModule_ProvideAppControllerFactory(
            AppModule module, Provider<Context> contextProvider, Provider<Crypto> cypherProvider,
            Provider<Gson> gsonProvider,
            Provider<InstallerPreferences> installerPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cypherProvider = cypherProvider;
        this.gsonProvider = gsonProvider;
        this.installerPreferencesProvider = installerPreferencesProvider;
    }

    public static AppModule_ProvideAppControllerFactory create(
            AppModule module, Provider<Context> contextProvider, Provider<Crypto> cypherProvider,
            Provider<Gson> gsonProvider,
            Provider<InstallerPreferences> installerPreferencesProvider) {
        return new AppModule_ProvideAppControllerFactory(
                module, contextProvider, cypherProvider, gsonProvider,
                installerPreferencesProvider);
    }

    /**
     * Preconditions.checkNotNull makes a null from the module fail at once with a
     * NullPointerException, so consumers never receive null from here.
     */
    public static AppController provideAppController(AppModule instance, Context context,
            Crypto cypher, Gson gson, InstallerPreferences installerPreferences) {
        return Preconditions.checkNotNull(
                instance.createAppController(context, cypher, gson, installerPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppController get() {
        return provideAppController(
                module, contextProvider.get(), cypherProvider.get(), gsonProvider.get(),
                installerPreferencesProvider.get());
    }
}
