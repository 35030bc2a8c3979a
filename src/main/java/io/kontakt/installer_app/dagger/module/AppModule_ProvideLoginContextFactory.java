/*
 * Creates a LoginContext through AppModule.createLoginContext from a controller, a context, an API
 * client and installer preferences, and throws NullPointerException with the fixed message on a
 * null result. There are no stored providers, so the caller must already hold all four values.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.service.LoginContext;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.http.ApiClient;

@SuppressWarnings("unused")
public final class AppModule_ProvideLoginContextFactory {
    public static LoginContext provideLoginContext(AppModule instance,
            AppController appController, Context context, ApiClient apiClient,
            InstallerPreferences installerPreferences) {
        return Preconditions.checkNotNull(instance.createLoginContext(appController, context, apiClient,
                installerPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
