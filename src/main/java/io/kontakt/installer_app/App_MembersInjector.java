package io.kontakt.installer_app;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.dagger.KontaktMainComponent;

/**
 * Writes App's package-visible fields directly, so those fields must stay non-private and App must
 * stay in this package. The dispatching injector that App inherits is written by
 * DaggerApplication_MembersInjector.
 */
public final class App_MembersInjector {

    public static void injectAppController(App instance, AppController appController) {
        instance.appController = appController;
    }

    public static void injectApiClient(App instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAndroidComponent(App instance, KontaktMainComponent androidComponent) {
        instance.androidComponent = androidComponent;
    }
}
