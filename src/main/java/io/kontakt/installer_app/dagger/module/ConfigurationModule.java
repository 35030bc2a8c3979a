/*
 * Creates the app configuration object from an Android Context, returning a new
 * AppConfigurationImpl on each call.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.configuration.AppConfigurationImpl;

import javax.inject.Singleton;

public class ConfigurationModule {

    @Singleton
    AppConfiguration createAppConfiguration(Context context) {
        return new AppConfigurationImpl(context);
    }
}
