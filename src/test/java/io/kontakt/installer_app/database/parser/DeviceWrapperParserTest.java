/*
 * Checks how DeviceWrapperParser stores a device's sync state alongside the device. This covers
 * the rest and location sync statuses, the enabled flag and the secure config fields. Each test
 * writes a wrapper, adds the shuffled column the parser does not write, and parses the one-row
 * cursor back.
 */
package io.kontakt.installer_app.database.parser;

import static io.kontakt.installer_app.database.parser.ParserTests.cursorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceWrapperParserTest {

    private final DeviceWrapperParser parser = new DeviceWrapperParser();

    /**
     * Shared device with a secure request, response and response time, so that their read-back can
     * be checked.
     */
    private static Device device() {
        return new Device.Builder().id(UUID.randomUUID()).managerId(UUID.randomUUID()).uniqueId("aaaa")
                .config(new Config.Builder().name("beacon").secureRequest("req").secureResponse("resp")
                        .secureResponseTime(99).build())
                .build();
    }

    @Test
    public void syncStateAndSecureConfigReadBack() {
        DeviceWrapper original = new DeviceWrapper.Builder().setDevice(device())
                .setRestSyncStatus(RestSyncStatus.SYNC_NEEDED)
                .setLocationSyncStatus(LocationSyncStatus.SYNC_NEEDED)
                .setEnabled(0)
                .build();

        ContentValues values = parser.toContentValues(original);
        // Every device row has the shuffled column, which this parser does not write.
        values.put("shuffled", 0);

        DeviceWrapper parsed = parser.parseDeviceWrapper(cursorOf(values));

        assertEquals("aaaa", parsed.getDevice().getUniqueId());
        assertEquals(RestSyncStatus.SYNC_NEEDED, parsed.getRestSyncStatus());
        assertEquals(LocationSyncStatus.SYNC_NEEDED, parsed.getLocationSyncStatus());
        assertFalse(parsed.isEnabled());
        assertEquals("req", parsed.getDevice().getConfig().getSecureRequest());
        assertEquals("resp", parsed.getDevice().getConfig().getSecureResponse());
        assertEquals(99, parsed.getDevice().getConfig().getSecureResponseTime());
    }

    @Test
    public void rowWithoutTheSynchronizedColumnCountsAsEnabled() {
        ContentValues values = parser.toContentValues(new DeviceWrapper.Builder().setDevice(device())
                .setRestSyncStatus(RestSyncStatus.SYNC_NOT_NEED)
                .setLocationSyncStatus(LocationSyncStatus.SYNC_NOT_NEED)
                .build());
        // The column is removed, not set. With no device_synchronized value present, the wrapper
        // reads as enabled.
        values.remove("device_synchronized");
        values.put("shuffled", 0);

        assertTrue(parser.parseDeviceWrapper(cursorOf(values)).isEnabled());
    }
}
