/*
 * Builds an AccountAuthenticator through AppModule.createAccountAuthenticator and turns a null
 * result into a NullPointerException with a fixed message. There is no Factory instance or
 * Provider here, so callers pass the module, context and controller directly.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.service.AccountAuthenticator;
import io.kontakt.installer_app.common.controller.AppController;

@SuppressWarnings("unused")
public final class AppModule_ProvideAccountAuthenticatorFactory {
    public static AccountAuthenticator provideAccountAuthenticator(
            AppModule instance, Context context, AppController appController) {
        return Preconditions.checkNotNull(
                instance.createAccountAuthenticator(context, appController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
