/*
 * Creates the Authenticator from four inputs taken from providers (a Context, a LoginApiClient,
 * the app Resources and the AppConfiguration), which go to AppModule.createAuthenticator and come
 * back as an AuthenticatorImpl. The constructor only stores the module and the providers, and get
 * is where the providers are read. The static provideAuthenticator holds the module call and the
 * null check, so get and any direct caller share one path.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.authenticator.Authenticator;
import io.kontakt.installer_app.account.http.LoginApiClient;
import io.kontakt.installer_app.configuration.AppConfiguration;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LoginApiClient> loginApiClientProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<AppConfiguration> configurationProvider;

    public AppModule_ProvideAuthenticatorFactory(AppModule module, Provider<Context> contextProvider,
            Provider<LoginApiClient> loginApiClientProvider, Provider<Resources> resourcesProvider,
            Provider<AppConfiguration> configurationProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loginApiClientProvider = loginApiClientProvider;
        this.resourcesProvider = resourcesProvider;
        this.configurationProvider = configurationProvider;
    }

    public static AppModule_ProvideAuthenticatorFactory create(AppModule module, Provider<Context> contextProvider,
            Provider<LoginApiClient> loginApiClientProvider, Provider<Resources> resourcesProvider,
            Provider<AppConfiguration> configurationProvider) {
        return new AppModule_ProvideAuthenticatorFactory(module, contextProvider, loginApiClientProvider, resourcesProvider, configurationProvider);
    }

    /**
     * Throws NullPointerException with the fixed message if createAuthenticator returns null, and
     * otherwise returns the module's result unchanged.
     */
    public static Authenticator provideAuthenticator(
            AppModule instance, Context context, LoginApiClient loginApiClient,
            Resources resources, AppConfiguration configuration) {
        return Preconditions.checkNotNull(
                instance.createAuthenticator(context, loginApiClient, resources, configuration), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Authenticator get() {
        return provideAuthenticator(
                module, contextProvider.get(), loginApiClientProvider.get(), resourcesProvider
                        .get(),
                configurationProvider.get());
    }
}
