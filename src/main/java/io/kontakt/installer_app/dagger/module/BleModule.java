/*
 * Constructs the ProximityManagerFactory from a Context, the ApiClient and ApplicationSettings and
 * marks it @Singleton. The module holds no state, so each call builds a new factory.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Singleton;

public class BleModule {

    @Singleton
    public ProximityManagerFactory createProximityManagerFactory(Context context,
            ApiClient apiClient, ApplicationSettings applicationSettings) {
        return new ProximityManagerFactory(context, apiClient, applicationSettings);
    }

}
