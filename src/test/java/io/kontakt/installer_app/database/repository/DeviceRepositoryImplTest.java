/*
 * Exercises DeviceRepositoryImpl's reads: lookup by unique id, and findSyncNeeded filtering on the
 * stored location sync status. insertDevice writes rows directly through the resolver by mapping a
 * built Device and then putting the three sync columns explicitly, so each test controls exactly
 * what the repository reads. A fresh provider is installed before each test and reset after it.
 */
package io.kontakt.installer_app.database.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRepositoryImplTest {

    private ContentResolver resolver;
    private DeviceRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        TestDatabase.setUpProvider();
        Context context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        repository = new DeviceRepositoryImpl(context);
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    /**
     * The id and managerId are random on each call, so no two rows share them; alias and orderId
     * are derived from the unique id, which lets assertions tie fields back to their row. The
     * nested config carries major 3 and minor 4.
     */
    private void insertDevice(String uniqueId, LocationSyncStatus locationSyncStatus) {
        Device device = new Device.Builder()
                .id(UUID.randomUUID())
                .managerId(UUID.randomUUID())
                .uniqueId(uniqueId)
                .alias("alias " + uniqueId)
                .orderId("order " + uniqueId)
                .config(new Config.Builder().major(3).minor(4).build())
                .build();
        ContentValues values = ContentMapper.toContentValues(device);
        // The location status is stored as the enum's getValue(), which is the column
        // findSyncNeeded is expected to filter on; sync_status is SYNC_NEEDED for every inserted
        // row.
        values.put("location_sync_status", locationSyncStatus.getValue());
        values.put("sync_status", RestSyncStatus.SYNC_NEEDED.getValue());
        // The test reading this row expects device_synchronized 0 to come back as isEnabled()
        // false on the wrapper.
        values.put("device_synchronized", 0);
        resolver.insert(DeviceContract.contentUri, values);
    }

    @Test
    public void deviceIsReadWithItsFieldsAndSyncState() {
        insertDevice("aaaa", LocationSyncStatus.SYNC_NEEDED);

        DeviceWrapper wrapper = repository.getByUniqueId("aaaa");

        assertEquals("alias aaaa", wrapper.getDevice().getAlias());
        assertEquals("order aaaa", wrapper.getDevice().getOrderId());
        assertEquals(Integer.valueOf(3), wrapper.getDevice().getConfig().getMajor());
        assertEquals(RestSyncStatus.SYNC_NEEDED, wrapper.getRestSyncStatus());
        assertEquals(LocationSyncStatus.SYNC_NEEDED, wrapper.getLocationSyncStatus());
        assertEquals(false, wrapper.isEnabled());
    }

    @Test
    public void unknownDeviceGivesNull() {
        insertDevice("aaaa", LocationSyncStatus.SYNC_NEEDED);

        // A different unique id must give null even when the table holds another row, so the
        // lookup cannot fall back to the only row present.
        assertNull(repository.getByUniqueId("bbbb"));
    }

    @Test
    public void onlyDevicesWhoseLocationNeedsASyncAreFound() {
        insertDevice("aaaa", LocationSyncStatus.SYNC_NOT_NEED);
        insertDevice("bbbb", LocationSyncStatus.SYNC_NEEDED);

        // aaaa is stored as SYNC_NOT_NEED and bbbb as SYNC_NEEDED, so exactly one wrapper, for
        // bbbb, is expected.
        List<DeviceWrapper> found = repository.findSyncNeeded();

        assertEquals(1, found.size());
        assertEquals("bbbb", found.get(0).getDevice().getUniqueId());
    }
}
