package io.kontakt.installer_app.jobs;

import io.kontakt.host.Screen;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The app as the start boots it, for the tests of its jobs: the cloud stand-in on the sample seed,
 * the device stand-in on the sample devices, the launcher screen. Set JOBS_PRINT=1 to see each
 * screen.
 */
final class Jobs {

    static final String SEED = "stubs/io/kontakt/cloudstub/seed.json";
    static final String DEVICES = "stubs/com/kontakt/sdk/android/ble/simulation/devices.json";

    private Jobs() {
    }

    /** The welcome screen, signed out. */
    static Screen start() throws Exception {
        return start(SEED, DEVICES);
    }

    /** The welcome screen, signed out, with these cloud seed and device files. */
    static Screen start(String seed, String devices) throws Exception {
        System.setProperty("kontakt.devices.file", devices);
        PrintStream out = System.getenv("JOBS_PRINT") != null ? System.out : new PrintStream(OutputStream.nullOutputStream());
        return Screen.boot(seed, out);
    }

    /** Signed in with the sample seed's account, on the main screen's devices list. */
    static Screen signedIn() throws Exception {
        return signedIn(SEED, DEVICES);
    }

    /** Signed in as signedIn() is, with these cloud seed and device files. */
    static Screen signedIn(String seed, String devices) throws Exception {
        Screen screen = start(seed, devices);
        screen.command("click Skip");
        screen.command("type et_autocomplete_email installer@example.com");
        screen.command("type Password installer-pass");
        screen.command("click Sign in");
        setUpLater(screen);
        return screen;
    }

    /** Just signed in: past "Before you start" and "Install later" to the main screen's devices list. */
    static void setUpLater(Screen screen) throws Exception {
        screen.command("wait 5");
        screen.command("click buttonReady");
        screen.command("click setupLaterButton");
        screen.command("wait 3");
    }
}
