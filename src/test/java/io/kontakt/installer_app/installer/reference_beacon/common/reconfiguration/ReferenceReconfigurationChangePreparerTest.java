/*
 * Checks which reconfiguration changes the preparer derives by comparing a read-back config and
 * its shuffling flag with a wanted room number and fingerprinting choice.
 * prepareChanges(fingerprinting, roomNumber) gives the full list in a fixed order.
 * buildEnableChanges() gives only what turning fingerprinting on needs. An empty list means the
 * beacon already fits.
 */
package io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.TelemetryField;

import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReconfigurationChange;
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration;

import java.util.List;

import org.junit.Test;

/**
 * Which changes make a beacon's read-back config fit a reference beacon's placement: its room
 * number, location and iBeacon packets, no shuffling, and telemetry that matches the fingerprinting
 * choice.
 */
public class ReferenceReconfigurationChangePreparerTest {

    /**
     * These are the location and iBeacon packets, which are all a placed beacon needs when
     * fingerprinting is off.
     */
    private static final List<PacketType> PLACEMENT_PACKETS = List.of(PacketType.KONTAKT_LOCATION, PacketType.IBEACON);

    @Test
    public void aBareBeaconGetsEveryChangeInOrder() {
        // This config has room 1 against a wanted 5, no packets, shuffling on and a zero scan
        // interval. Every check fails, so what the test asserts is the order of the list itself.
        Config config = new Config.Builder().roomNumber(1).bleScanIntervalSeconds(0L).build();

        assertEquals(List.of(ReconfigurationChange.APPLY_ROOM_NUMBER, ReconfigurationChange.APPLY_KONTAKT_LOCATION,
                        ReconfigurationChange.APPLY_IBEACON, ReconfigurationChange.APPLY_SHUFFLING_OFF,
                        ReconfigurationChange.APPLY_BLE_SCAN_INTERVAL, ReconfigurationChange.APPLY_KONTAKT_TLM_ON,
                        ReconfigurationChange.APPLY_BLE_SCAN_ON),
                preparer(config, true).prepareChanges(true, 5));
    }

    @Test
    public void aBeaconPlacedAsWantedNeedsNoChange() {
        Config withoutFingerprinting = new Config.Builder().roomNumber(5).packets(PLACEMENT_PACKETS).build();
        assertTrue(preparer(withoutFingerprinting, false).prepareChanges(false, 5).isEmpty());

        // 82_800 seconds is 23 hours. With the telemetry packet and the scan-result field already
        // set, neither call finds anything to change.
        Config withFingerprinting = new Config.Builder().roomNumber(5).bleScanIntervalSeconds(82_800L)
                .packets(List.of(PacketType.KONTAKT_LOCATION, PacketType.IBEACON, PacketType.KONTAKT_TLM))
                .telemetryFields(List.of(TelemetryField.BLE_SCAN_RESULT)).build();
        assertTrue(preparer(withFingerprinting, false).prepareChanges(true, 5).isEmpty());
        assertTrue(preparer(withFingerprinting, false).buildEnableChanges().isEmpty());
    }

    @Test
    public void turningFingerprintingOffDropsTheTelemetryPacketOnlyWhenNothingElseUsesIt() {
        Config onlyScanResults = new Config.Builder().roomNumber(5)
                .packets(List.of(PacketType.KONTAKT_LOCATION, PacketType.IBEACON, PacketType.KONTAKT_TLM))
                .telemetryFields(List.of(TelemetryField.BLE_SCAN_RESULT)).build();
        // When scan results are the only telemetry field, the telemetry packet itself is dropped.
        // Once humidity also needs the packet, only BLE scanning is switched off.
        assertEquals(List.of(ReconfigurationChange.APPLY_KONTAKT_TLM_OFF),
                preparer(onlyScanResults, false).prepareChanges(false, 5));

        Config alsoHumidity = new Config.Builder().roomNumber(5)
                .packets(List.of(PacketType.KONTAKT_LOCATION, PacketType.IBEACON, PacketType.KONTAKT_TLM))
                .telemetryFields(List.of(TelemetryField.BLE_SCAN_RESULT, TelemetryField.HUMIDITY)).build();
        assertEquals(List.of(ReconfigurationChange.APPLY_BLE_SCAN_OFF),
                preparer(alsoHumidity, false).prepareChanges(false, 5));
    }

    @Test
    public void enablingFingerprintingKeepsAnIntervalAlreadySet() {
        // An interval of 600 is non-zero, so it is kept. The telemetry packet is present, so
        // turning BLE scanning on is all that is left.
        Config config = new Config.Builder().bleScanIntervalSeconds(600L)
                .packets(List.of(PacketType.KONTAKT_TLM)).build();

        assertEquals(List.of(ReconfigurationChange.APPLY_BLE_SCAN_ON), preparer(config, false).buildEnableChanges());
    }

    /**
     * The boolean is the config's shuffling state, not the fingerprinting choice.
     */
    private static ReferenceReconfigurationChangePreparer preparer(Config config, boolean shuffling) {
        return new ReferenceReconfigurationChangePreparer(new ReferenceConfiguration(config, shuffling));
    }
}
