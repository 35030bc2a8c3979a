/*
 * Checks that FirmwareRepositoryImpl.getAll returns every row inserted through the resolver into
 * FirmwareContract's table, with a full field mapping for a completely built firmware, and an
 * empty list rather than null when the table is empty. The provider is set up before each test and
 * reset after it.
 */
package io.kontakt.installer_app.database.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.FirmwareContract;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirmwareRepositoryImplTest {

    private Context context;
    private FirmwareRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        repository = new FirmwareRepositoryImpl(context);
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    @Test
    public void everyStoredFirmwareIsReadBack() {
        UUID id = UUID.randomUUID();
        // This firmware sets every field the assertions read, including a two-entry device list
        // that must come back in the same order, so a list stored in a single row is checked as
        // well.
        context.getContentResolver().insert(FirmwareContract.contentUri, ContentMapper.toContentValues(
                new Firmware.Builder().id(id).name("4.1").deviceType(DeviceType.BEACON).validVersions("4.0")
                        .important(true).devices(Arrays.asList("aaaa", "bbbb")).fileUrl("http://host/fw").build()));
        // The second firmware has only an id and a name, so mapping must cope with unset fields;
        // only the count of two checks it.
        context.getContentResolver().insert(FirmwareContract.contentUri, ContentMapper.toContentValues(
                new Firmware.Builder().id(UUID.randomUUID()).name("4.2").build()));

        List<Firmware> firmwares = repository.getAll();

        assertEquals(2, firmwares.size());
        // get(0) is expected to be the first row inserted, so the test depends on getAll returning
        // rows in insertion order.
        Firmware first = firmwares.get(0);
        assertEquals(id, first.getId());
        assertEquals(DeviceType.BEACON, first.getDeviceType());
        assertTrue(first.isImportant());
        assertEquals(Arrays.asList("aaaa", "bbbb"), first.getDeviceUniqueIds());
        assertEquals("http://host/fw", first.getFileUrl());
    }

    @Test
    public void noFirmwareGivesAnEmptyList() {
        assertTrue(repository.getAll().isEmpty());
    }
}
