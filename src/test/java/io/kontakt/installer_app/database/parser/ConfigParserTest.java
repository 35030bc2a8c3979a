/*
 * Checks ConfigParser's mapping between Config and column values. One test fills every field and
 * expects each one to read back after a write, a cursor wrap and a parse. The other tests check
 * the write-side rules: shuffled is stored as text and omitted when unset, and a temperature
 * offset of 127 and a missing power saving are left out. The last test checks the read-side
 * defaults when columns are absent.
 */
package io.kontakt.installer_app.database.parser;

import static io.kontakt.installer_app.database.parser.ParserTests.cursorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.PowerSaving;
import com.kontakt.sdk.android.common.model.PowerSavingFeature;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {

    private final ConfigParser parser = new ConfigParser();

    @Test
    public void everyStoredFieldReadsBack() {
        UUID proximity = UUID.randomUUID();
        // The profile, packet and rssi lists hold several entries, so the round trip checks both
        // their contents and their order. Power saving is nested and must come back as its own
        // object.
        Config original = new Config.Builder()
                .uniqueId("aaaa").proximity(proximity).major(1).minor(2).txPower(3).interval(350)
                .namespace("ns").instanceId("inst").url("http://u")
                .profiles(Arrays.asList(DeviceProfile.IBEACON, DeviceProfile.EDDYSTONE))
                .packets(Arrays.asList(PacketType.IBEACON, PacketType.KONTAKT_TLM))
                .rssi0m(Arrays.asList(-60, -61)).rssi1m(Collections.singletonList(-70))
                .shuffled(true).secureRequest("req").secureResponse("resp").secureResponseTime(1_600_000_000L)
                .temperatureOffset(-3)
                .powerSaving(new PowerSaving.Builder().moveSuspendTimeout(60L).lightSensorThreshold(10)
                        .lightSensorHysteresis(5).lightSensorSamplingInterval(1000L)
                        .features(Collections.singletonList(PowerSavingFeature.LIGHT_SENSOR)).build())
                .build();

        Config parsed = parser.parseConfig(cursorOf(parser.toContentValues(original)));

        assertEquals("aaaa", parsed.getUniqueId());
        assertEquals(proximity, parsed.getProximity());
        assertEquals(Integer.valueOf(1), parsed.getMajor());
        assertEquals(Integer.valueOf(2), parsed.getMinor());
        assertEquals(Integer.valueOf(3), parsed.getTxPower());
        assertEquals(Integer.valueOf(350), parsed.getInterval());
        assertEquals("ns", parsed.getNamespace());
        assertEquals("inst", parsed.getInstanceId());
        assertEquals("http://u", parsed.getUrl());
        assertEquals(original.getProfiles(), parsed.getProfiles());
        assertEquals(original.getPackets(), parsed.getPackets());
        assertEquals(original.getRssi0m(), parsed.getRssi0m());
        assertEquals(original.getRssi1m(), parsed.getRssi1m());
        // Shuffled is stored as text, yet it reads back as a Boolean.
        assertEquals(Boolean.TRUE, parsed.getShuffled());
        assertEquals("req", parsed.getSecureRequest());
        assertEquals("resp", parsed.getSecureResponse());
        assertEquals(1_600_000_000L, parsed.getSecureResponseTime());
        assertEquals(-3, parsed.getTemperatureOffset());
        assertEquals(original.getPowerSaving().getFeatures(), parsed.getPowerSaving().getFeatures());
        assertEquals(Long.valueOf(60), parsed.getPowerSaving().getMoveSuspendTimeout());
        assertEquals(Integer.valueOf(10), parsed.getPowerSaving().getLightSensorThreshold());
    }

    @Test
    public void shuffledIsStoredAsTextAndOnlyWhenSet() {
        // Even false is written, as the text "false"; only an unset value leaves the key out.
        assertEquals("false", parser.toContentValues(new Config.Builder().shuffled(false).build()).getAsString("shuffled"));
        assertFalse(parser.toContentValues(new Config.Builder().build()).containsKey("shuffled"));
    }

    @Test
    public void offsetOf127AndMissingPowerSavingAreNotWritten() {
        // 127 is treated as no offset and is not written. With no power saving set, its features
        // column is absent too.
        ContentValues values = parser.toContentValues(new Config.Builder().temperatureOffset(127).build());

        assertFalse(values.containsKey("temperature_offset"));
        assertFalse(values.containsKey("ps_features"));
    }

    @Test
    public void absentColumnsGiveEmptyListsAndADefaultPowerSaving() {
        ContentValues values = new ContentValues();
        // Only unique_id is present; every other column is missing from the cursor, not merely
        // null.
        values.put("unique_id", "aaaa");

        Config parsed = parser.parseConfig(cursorOf(values));

        // A missing numeric column gives null, the lists come back empty rather than null, and
        // power saving is a default object.
        assertNull(parsed.getMajor());
        assertTrue(parsed.getProfiles().isEmpty());
        assertTrue(parsed.getPackets().isEmpty());
        assertTrue(parsed.getRssi0m().isEmpty());
        assertNotNull(parsed.getPowerSaving());
    }
}
