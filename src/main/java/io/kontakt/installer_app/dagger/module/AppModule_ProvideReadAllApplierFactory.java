/*
 * Supplies a ReadAllApplier by reading a Context and an ApiClient from providers and handing them
 * to AppModule.createReadAllApplier. The module does not pass the client on whole: it builds the
 * applier from apiClient.getCloud(), so only that cloud object reaches the applier.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.http.ApiClient;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideReadAllApplierFactory implements Factory<ReadAllApplier> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> apiClientProvider;

    public AppModule_ProvideReadAllApplierFactory(
            AppModule module, Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static AppModule_ProvideReadAllApplierFactory create(
            AppModule module, Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider) {
        return new AppModule_ProvideReadAllApplierFactory(module, contextProvider,
                apiClientProvider);
    }

    /**
     * Static form of the lookup with the null check, where a null module result throws
     * NullPointerException with the fixed message.
     */
    public static ReadAllApplier provideReadAllApplier(
            AppModule instance, Context context, ApiClient apiClient) {
        return Preconditions.checkNotNull(
                instance.createReadAllApplier(context, apiClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReadAllApplier get() {
        return provideReadAllApplier(module, contextProvider.get(), apiClientProvider.get());
    }

}
