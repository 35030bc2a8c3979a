/*
 * Contract for connecting to Wi-Fi with an SSID and password.
 */
package io.kontakt.installer_app.installer.starter_kit.wifi_setup;

public interface ManualWifiController {
    void connectWifi(String ssid, String password);
}
