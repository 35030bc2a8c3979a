/**
 * Replacement for the beacon SDK's ISecureProfile, written from the app's callers: a device seen
 * through its Kontakt secure-profile packets, with the optional frames they carried.
 */
package com.kontakt.sdk.android.common.profile;

import com.kontakt.sdk.android.ble.spec.KontaktLocation;
import com.kontakt.sdk.android.ble.spec.KontaktTelemetry;
import com.kontakt.sdk.android.ble.spec.PeopleDetectionFrame;
import com.kontakt.sdk.android.common.model.Model;

public interface ISecureProfile {

    /** Bluetooth MAC address of the device. */
    String getMacAddress();

    String getUniqueId();

    /** Model of the device, Model.UNKNOWN when the packet does not name a known one. */
    Model getModel();

    int getRssi();

    /** Battery level in percent, 255 when powered externally, -1 when unknown. */
    int getBatteryLevel();

    /** Last telemetry frame, or null when none was received. */
    KontaktTelemetry getTelemetry();

    /** Last location frame, or null when none was received. */
    KontaktLocation getLocation();

    /** Last people detection frame, or null when none was received. */
    PeopleDetectionFrame getPeopleDetectionFrame();
}
