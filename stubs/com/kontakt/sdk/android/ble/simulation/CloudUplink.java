/**
 * Stand-in for a gateway's link to the cloud over Wi-Fi: a gateway of the device stand-in that
 * takes a configuration with a network it can join (SimulatedDevice.applyConfig) is online
 * REPORT_MILLIS later on the device's clock, and then reports to the cloud every REPORT_MILLIS,
 * so the cloud sees it (its lastSeen) until a configuration with a network it can't join takes it
 * offline. The cloud is the one at the address that the system property installer.mock.url names
 * (the cloud stand-in, which the start sets); without the property nothing is reported. The report
 * is POST {cloud}/device/report with the device's answer to a "REPORT" command as the body, signed
 * with its password (SecureMessages).
 */
package com.kontakt.sdk.android.ble.simulation;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class CloudUplink {

    /** The system property that names the cloud's address. */
    static final String CLOUD_URL_PROPERTY = "installer.mock.url";
    /** How long joining the network and reaching the cloud take, and then the time between reports. */
    static final long REPORT_MILLIS = 10_000;
    /** The gateways online. */
    private static final Set<SimulatedDevice> ONLINE = ConcurrentHashMap.newKeySet();

    private CloudUplink() {
    }

    static void join(SimulatedDevice gateway) {
        String cloud = System.getProperty(CLOUD_URL_PROPERTY);
        if (cloud != null && ONLINE.add(gateway)) {
            reportLater(cloud, gateway);
        }
    }

    /** A gateway given a network it can't join goes offline: it reports no more. */
    static void leave(SimulatedDevice gateway) {
        ONLINE.remove(gateway);
    }

    private static void reportLater(String cloud, SimulatedDevice gateway) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ONLINE.contains(gateway)) {
                report(cloud, gateway);
                reportLater(cloud, gateway);
            }
        }, REPORT_MILLIS);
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
