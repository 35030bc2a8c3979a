package io.kontakt.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: the host that Android is on a device, here Robolectric. It points the app at the
 * cloud and device stand-ins, boots the app from its manifest in Robolectric, opens the launcher
 * activity and lets a person use it by commands typed on standard input (see {@link Session}).
 *
 * <p>Arguments: [cloud seed file] [device file], or --bug-reporting-example to run
 * {@link BugReportingExample} instead.
 */
public final class AppHost {

    static final String DEFAULT_SEED = "stubs/io/kontakt/cloudstub/seed.json";
    static final String DEFAULT_DEVICES = "stubs/com/kontakt/sdk/android/ble/simulation/devices.json";

    private AppHost() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--bug-reporting-example")) {
            exit(new JUnitCore().run(BugReportingExample.class));
        }
        String seed = args.length > 0 ? args[0] : DEFAULT_SEED;
        String devices = args.length > 1 ? args[1] : DEFAULT_DEVICES;
        System.setProperty("kontakt.devices.file", devices);
        System.setProperty(Session.SEED_PROPERTY, seed);
        exit(new JUnitCore().run(Session.class));
    }

    private static void exit(Result result) {
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
