package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.saas.SubscriptionCheckerImpl;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class SaasModule {

    //region DEVELOPER WARNING
    // Check if @Singleton is not duplicated in classes providing services and dagger modules
    //endregion

    @Provides @Singleton SubscriptionChecker createSubscriptionChecker(
            Context context, OkHttpClient okHttpClient, AppController appController, AppConfiguration appConfiguration) {
        // Because of @Singleton the component keeps one checker. The context, client, controller
        // and configuration it captures are the ones resolved at the first request.
        return new SubscriptionCheckerImpl(context, okHttpClient, appController, appConfiguration);
    }
}
