/*
 * Provides the CloudMessagingController from a single Context provider through
 * AppModule.createCloudMessagingController. The constructor and create store the module and the
 * provider, and get reads the context and hands off to the static method.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.cloud_messaging.CloudMessagingController;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppModule_ProvideGcmControllerFactory implements Factory<CloudMessagingController> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideGcmControllerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppModule_ProvideGcmControllerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideGcmControllerFactory(module, contextProvider);
    }

    /**
     * Needs only a Context, and a null from the module surfaces as a NullPointerException with the
     * fixed message.
     */
    public static CloudMessagingController provideCloudMessagingController(
            AppModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.createCloudMessagingController(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CloudMessagingController get() {
        return provideCloudMessagingController(module, contextProvider.get());
    }
}
