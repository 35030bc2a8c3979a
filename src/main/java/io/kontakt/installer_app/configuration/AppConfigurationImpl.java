/*
 * Stores the environment choice and credentials in the preference store named "app_configuration"
 * and derives every endpoint from the stored environment. Each getter calls readEnvironment, which
 * reads the preference again on every call. Nothing is cached, so a setEnvironment call is seen by
 * the very next getter. When no environment has been stored, the production cloud endpoints are
 * returned.
 */
package io.kontakt.installer_app.configuration;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.common.controller.PreferenceEditor;
import io.kontakt.installer_app.configuration.model.Environment;

/**
 * Keeps all application configuration
 */
public class AppConfigurationImpl implements AppConfiguration {

    private final PreferenceEditor preferences;

    public AppConfigurationImpl(Context context) {
        // The application context is used so that the preference store does not hold on to
        // whatever Activity or Fragment context was passed in.
        this.preferences = PreferenceEditor.forName("app_configuration", context.getApplicationContext());
    }

    /**
     * Turns the stored name back into a constant. A null or empty name falls back to
     * PRODUCTION_CLOUD. Any other value goes through valueOf, which throws
     * IllegalArgumentException if it matches no constant.
     */
    private Environment readEnvironment() {
        String environmentName = preferences.getString("environment_name");
        if (TextUtils.isEmpty(environmentName)) {
            return Environment.PRODUCTION_CLOUD;
        } else {
            return Environment.valueOf(environmentName);
        }
    }

    @Override
    public String getTelemetryProcessorEnvironment() {
        return readEnvironment().getTelemetryProcessorEnvironment();
    }

    @Override
    public int getApiVersion() {
        // Returns 10 when the key has never been written; 10 is also the last entry of
        // supportedApiVersions.
        return preferences.getInt("api_version", 10);
    }

    @Override
    public void setEnvironment(Environment environment) {
        SDKPreconditions.checkNotNull(environment);

        // Only the constant's name is stored, and readEnvironment turns it back with valueOf, so
        // renaming a constant makes an already stored value unreadable.
        preferences.putString("environment_name", environment.name());
    }

    @Override
    public String getApiUrl() {
        return readEnvironment().getApiUrl();
    }

    @Override
    public String getAppsApiUrl() {
        return readEnvironment().getAppsApiUrl();
    }

    @Override
    public Pair<String, String> getCredentials() {
        // Email and password come from the same store as the environment and are returned as a
        // pair, email first.
        String email = preferences.getString("email");
        String password = preferences.getString("password");

        return new Pair<>(email, password);
    }

    @Override
    public String getEnvironmentName() {
        return readEnvironment().name();
    }

    @Override
    public String getRegistrationLink() {
        return readEnvironment().getRegistrationLink();
    }
}
