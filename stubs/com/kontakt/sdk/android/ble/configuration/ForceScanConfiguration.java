/**
 * Replacement for the beacon SDK's ForceScanConfiguration, written from the callers (the scanners
 * pick one from the app's force-scan setting): whether the scan is restarted periodically to work
 * around Android stacks that stop reporting repeated advertisements. The stand-in scan (see
 * com.kontakt.sdk.android.ble.simulation.DeviceRegistry) hears every advertisement anyway, so it
 * keeps the choice in its ScanContext and reports the same devices either way.
 */
package com.kontakt.sdk.android.ble.configuration;

public enum ForceScanConfiguration {

    /** The scan runs without restarts. */
    DISABLED,

    /** The scan is restarted as rarely as still works around the Android issue. */
    MINIMAL
}
