/*
 * Supplies the ProximityManagerFactory by reading a Context, an ApiClient and the
 * ApplicationSettings from providers and handing them to BleModule.createProximityManagerFactory.
 * The settings input is the type that AppModule.createApplicationSettings produces. As in the
 * other factories, create and the constructor only store references, and get does the work through
 * the static provide method.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class BleModule_ProvideProximityManagerFactoryFactory implements Factory<ProximityManagerFactory> {
    private final BleModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> apiClientProvider;
    /**
     * Named settingsProvider, though the module parameter it feeds is called applicationSettings.
     */
    private final Provider<ApplicationSettings> settingsProvider;

    public BleModule_ProvideProximityManagerFactoryFactory(
            BleModule module, Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider, Provider<ApplicationSettings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static BleModule_ProvideProximityManagerFactoryFactory create(
            BleModule module, Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider, Provider<ApplicationSettings> settingsProvider) {
        return new BleModule_ProvideProximityManagerFactoryFactory(
                module, contextProvider, apiClientProvider, settingsProvider);
    }

    /**
     * A null from the module throws NullPointerException with the fixed message.
     */
    public static ProximityManagerFactory provideProximityManagerFactory(
            BleModule instance, Context context, ApiClient apiClient,
            ApplicationSettings applicationSettings) {
        return Preconditions.checkNotNull(
                instance.createProximityManagerFactory(context, apiClient, applicationSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProximityManagerFactory get() {
        return provideProximityManagerFactory(
                module, contextProvider.get(), apiClientProvider.get(), settingsProvider.get());
    }

}
