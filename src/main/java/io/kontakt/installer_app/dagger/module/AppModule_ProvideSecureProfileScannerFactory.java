/*
 * Provides a SecureProfileScanner by reading a Context and an ApiClient from providers and passing
 * them to AppModule.createSecureProfileScanner, which constructs SecureProfileScannerImpl. create
 * and the constructor capture the collaborators, and get does the reads and hands off to the
 * static method, which also does the null check.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideSecureProfileScannerFactory implements Factory<SecureProfileScanner> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> apiClientProvider;

    public AppModule_ProvideSecureProfileScannerFactory(AppModule module, Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static AppModule_ProvideSecureProfileScannerFactory create(AppModule module,
            Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider) {
        return new AppModule_ProvideSecureProfileScannerFactory(module, contextProvider,
                apiClientProvider);
    }

    /**
     * Unlike the ReadAllApplier path, the module receives the whole ApiClient here. A null result
     * throws NullPointerException with the fixed message.
     */
    public static SecureProfileScanner provideSecureProfileScanner(AppModule instance,
            Context context, ApiClient apiClient) {
        return Preconditions.checkNotNull(
                instance.createSecureProfileScanner(context, apiClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SecureProfileScanner get() {
        return provideSecureProfileScanner(module, contextProvider.get(), apiClientProvider.get());
    }

}
