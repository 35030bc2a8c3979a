package io.kontakt.installer_app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.host.Screen;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * For the tests of the installer flows: the sample account with the devices those flows install
 * (src/test/resources/jobs: the cloud's records and pending configurations, and the devices
 * nearby), the phone's Bluetooth on, and the cloud stand-in's answers as the app's account reads
 * them.
 */
final class Installs {

    static final String SEED = "src/test/resources/jobs/installer-seed.json";
    static final String DEVICES = "src/test/resources/jobs/installer-devices.json";

    private Installs() {
    }

    /** Signed in, on the installer's choice of what to install ("Install a device"). */
    static Screen choosing() throws Exception {
        return choosing(SEED, DEVICES);
    }

    /** As choosing() is, with these cloud seed and device files. */
    @SuppressWarnings("deprecation")
    static Screen choosing(String seed, String devices) throws Exception {
        Screen screen = Jobs.signedIn(seed, devices);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        screen.command("click Install a device");
        return screen;
    }

    /** A device entered by hand in the field with this hint and found nearby. */
    static void found(Screen screen, String field, String id) throws Exception {
        screen.command("click enter_id_manually_text");
        screen.command("type " + field + " " + id);
        screen.command("click dialog_ok");
        screen.command("wait 15");
        screen.command("click Ok");
    }

    /** The location chosen, the first item at each of its four levels, and Next. */
    static void placed(Screen screen) throws Exception {
        screen.command("click choose_location_button");
        for (int level = 0; level < 4; level++) {
            screen.command("wait 3");
            screen.command("pick recyclerView 0");
        }
        screen.command("wait 3");
        screen.command("click nextButton");
    }

    /** The cloud stand-in's answer to a GET of this path with the sample account's key. */
    static String cloud(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(CloudStub.url() + path).openConnection();
        connection.setRequestProperty("Api-Key", "sample-api-key-0001");
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
