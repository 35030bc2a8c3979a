package io.kontakt.installer_app.configuration;

import android.util.Pair;

import io.kontakt.installer_app.configuration.model.Environment;

/**
 * Keeps all application configuration including current api version
 * and current environment
 */
public interface AppConfiguration {
    /**
     * Versions the app accepts; the default of getApiVersion in AppConfigurationImpl, 10, is the
     * last entry.
     */
    int[] supportedApiVersions = new int[]{7, 8, 9, 10};

    /**
     * Returns the telemetry processor address of the current environment.
     *
     * @return telemetry processor address
     */
    String getTelemetryProcessorEnvironment();

    int getApiVersion();

    /**
     * The chosen environment decides the values every other environment-based getter returns.
     */
    void setEnvironment(Environment environment);

    String getApiUrl();

    String getAppsApiUrl();

    /**
     * First is the email, second the password.
     */
    Pair<String, String> getCredentials();

    String getEnvironmentName();

    String getRegistrationLink();
}
