/*
 * Lists the backend environments, each fixing four endpoints in constructor order: API, telemetry
 * processor, apps API and registration page. Every public getter passes its value through mock.
 * Because of that, only MOCK can be redirected at runtime, and the other constants always return
 * their fixed strings. AppConfigurationImpl persists a constant by its name, so constant names act
 * as stored keys.
 */
package io.kontakt.installer_app.configuration.model;

public enum Environment {

    PRODUCTION_CLOUD("https://api.beacons.example", "https://telemetry.cloud.us.beacons.example", "https://apps.cloud.us.beacons.example/", "https://cloud.beacons.example/register"),
    PRODUCTION_OLD("https://api.beacons.example", "https://telemetry-processor.prod.beacons.example", "https://apps-api.prod.beacons.example/", "https://panel.beacons.example/register"),
    TEST("https://testapi.beacons.example", "https://telemetry-processor.test.beacons.example", "https://apps-api.test.beacons.example", "https://testpanel.beacons.example/register"),
    ACCEPT("https://acceptapi.beacons.example", "https://telemetry.accept-0.beacons.example", "https://apps.accept-0.beacons.example", "https://console.accept-0.beacons.example/register"),
    /**
     * Points every endpoint at one host over plain http; the system property installer.mock.url,
     * read on each call, replaces that host (e.g. with the cloud stand-in's loopback address).
     */
    MOCK("http://192.168.86.50", "http://192.168.86.50", "http://192.168.86.50", "http://192.168.86.50");

    private final String apiUrl;
    private final String telemetryProcessorEnvironment;
    private final String appsApiUrl;
    private final String registrationLink;

    /**
     * The argument order matters: swapping two arguments in a constant above would quietly point
     * one getter at another service.
     */
    Environment(String apiUrl, String telemetryProcessorEnvironment, String appsApiUrl, String registrationLink) {
        this.apiUrl = apiUrl;
        this.telemetryProcessorEnvironment = telemetryProcessorEnvironment;
        this.appsApiUrl = appsApiUrl;
        this.registrationLink = registrationLink;
    }

    /**
     * For any constant other than MOCK the URL passes through unchanged. For MOCK the system
     * property wins when set, so with installer.mock.url set to a value V, all four MOCK getters
     * return V and differ no more.
     */
    private String mock(String url) {
        return this == MOCK ? System.getProperty("installer.mock.url", url) : url;
    }

    public String getApiUrl() {
        return mock(apiUrl);
    }

    public String getAppsApiUrl() {
        return mock(appsApiUrl);
    }

    public String getRegistrationLink() {
        return mock(registrationLink);
    }

    public String getTelemetryProcessorEnvironment() {
        return mock(telemetryProcessorEnvironment);
    }
}
