package io.kontakt.installer_app.jobs;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.host.Screen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The device preview's jobs start here: a device opened from the devices list, Bluetooth on. */
final class PreviewJobs {

    private PreviewJobs() {
    }

    /** The preview of the nearby device with this unique id, from the Gateways or Beacons tab. */
    static Screen preview(String tab, String uniqueId) throws Exception {
        Screen screen = Jobs.signedIn();
        screen.command("click Bluetooth is off. Tap here to turn it on.");
        screen.command("wait 2");
        screen.command("click " + tab);
        screen.command("wait 2");
        screen.command("click " + uniqueId);
        screen.command("wait 5");
        return screen;
    }

    /** What the cloud stand-in answers the sample account's GET of this path. */
    static String cloud(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(CloudStub.url() + "/" + path).openConnection();
        http.setRequestProperty("Api-Key", "sample-api-key-0001");
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
