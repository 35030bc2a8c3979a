/**
 * Stand-in for a gateway's link to the cloud over Wi-Fi: a gateway of the device stand-in that
 * takes a configuration with a network it can join (SimulatedDevice.applyConfig) is online
 * JOIN_MILLIS later on the device's clock, and then reports to the cloud, which from then on has
 * seen it (its lastSeen). The cloud is the one at the address that the system property
 * installer.mock.url names (the cloud stand-in, which the start sets); without the property
 * nothing is reported. The report is POST {cloud}/device/report with the device's answer to a
 * "REPORT" command as the body, signed with its password (SecureMessages).
 */
package com.kontakt.sdk.android.ble.simulation;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class CloudUplink {

    /** The system property that names the cloud's address. */
    static final String CLOUD_URL_PROPERTY = "installer.mock.url";
    /** How long joining the network and reaching the cloud take. */
    static final long JOIN_MILLIS = 10_000;

    private CloudUplink() {
    }

    static void join(SimulatedDevice gateway) {
        String cloud = System.getProperty(CLOUD_URL_PROPERTY);
        if (cloud != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> report(cloud, gateway), JOIN_MILLIS);
        }
    }

    private static void report(String cloud, SimulatedDevice gateway) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(cloud + "/device/report").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                body.write(gateway.report().getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // A cloud that can't be reached doesn't see the gateway.
        }
    }
}
