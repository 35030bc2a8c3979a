/*
 * Supplies an AppsApiCloud by passing a configuration and a controller, each taken from its own
 * Provider, to ApiModule.createAppsApiCloud and refusing a null result. The constructor and create
 * only store the module and the two providers. The work happens in get, which reads both providers
 * on every call and hands their values to the static provideRoomsService.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.installer.api.AppsApiCloud;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ApiModule_ProvideRoomsServiceFactory implements Factory<AppsApiCloud> {
    private final ApiModule module;
    private final Provider<AppConfiguration> configurationProvider;
    private final Provider<AppController> controllerProvider;

    public ApiModule_ProvideRoomsServiceFactory(ApiModule module,
            Provider<AppConfiguration> configurationProvider,
            Provider<AppController> controllerProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.controllerProvider = controllerProvider;
    }

    public static ApiModule_ProvideRoomsServiceFactory create(ApiModule module,
            Provider<AppConfiguration> configurationProvider,
            Provider<AppController> controllerProvider) {
        return new ApiModule_ProvideRoomsServiceFactory(module, configurationProvider,
                controllerProvider);
    }

    /**
     * Static entry point that needs no factory instance. Preconditions.checkNotNull throws
     * NullPointerException with the given message if the module returns null.
     */
    public static AppsApiCloud provideRoomsService(
            ApiModule instance, AppConfiguration configuration, AppController controller) {
        return Preconditions.checkNotNull(
                instance.createAppsApiCloud(configuration, controller), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppsApiCloud get() {
        return provideRoomsService(
                module, configurationProvider.get(), controllerProvider.get());
    }

}
