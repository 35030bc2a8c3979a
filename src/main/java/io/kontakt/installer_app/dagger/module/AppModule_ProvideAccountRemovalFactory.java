/*
 * Obtains an AccountRemoval from AppModule.createAccountRemoval, given a bus, a context and a
 * subscription checker, and throws NullPointerException with the fixed message if the module
 * returns null. Only a static method exists, so every argument comes straight from the caller.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.service.AccountRemoval;
import io.kontakt.installer_app.saas.SubscriptionChecker;

@SuppressWarnings("unused")
public final class AppModule_ProvideAccountRemovalFactory {
    public static AccountRemoval provideAccountRemoval(
            AppModule instance, Bus bus, Context context,
            SubscriptionChecker subscriptionChecker) {
        return Preconditions.checkNotNull(
                instance.createAccountRemoval(bus, context, subscriptionChecker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
