/*
 * Checks AppContentProvider through the app's ContentResolver on a fresh database in each test. It
 * covers item Uris that narrow updates and deletes to one row, the default sort order when none is
 * given, and bulk inserts and batches that keep all rows or none. It also covers the notifications
 * a device write sends, including the sync-to-network flag, the device search table staying in
 * step with the device table, MIME types and unknown Uris. The values and column helpers let each
 * test use plain column names and compare comma-joined results.
 */
package io.kontakt.installer_app.database.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.database.contract.VenueContract;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class AppContentProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        TestDatabase.setUpProvider();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    /**
     * Takes key then value pairs. Integer and Long keep their types and anything else is cast to
     * String, so other value types throw ClassCastException and an odd argument count runs past
     * the array.
     */
    private static ContentValues values(Object... keysAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                values.put((String) keysAndValues[i], (Integer) value);
            } else if (value instanceof Long) {
                values.put((String) keysAndValues[i], (Long) value);
            } else {
                values.put((String) keysAndValues[i], (String) value);
            }
        }
        return values;
    }

    /** The given column of every row, in the provider's order. */
    private String column(Uri uri, String column, String selection, String... args) {
        return column(uri, column, selection, args, null);
    }

    private String column(Uri uri, String column, String selection, String[] args, String sortOrder) {
        StringBuilder rows = new StringBuilder();
        // An empty args array becomes null selection args. Values are joined with commas in cursor
        // order, so no rows give an empty string.
        try (Cursor cursor = resolver.query(uri, null, selection, args.length == 0 ? null : args, sortOrder)) {
            while (cursor.moveToNext()) {
                rows.append(rows.length() == 0 ? "" : ",").append(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return rows.toString();
    }

    @Test
    public void itemUriChangesAndRemovesOnlyItsOwnRow() {
        // insert returns the new row's item Uri, which is used below to target just that row.
        Uri first = resolver.insert(ConfigContract.contentUri, values("unique_id", "aaaa", "major", 1));
        resolver.insert(ConfigContract.contentUri, values("unique_id", "bbbb", "major", 2));

        // Exactly one row changes: the item Uri limits the update to aaaa, and bbbb keeps major 2.
        assertEquals(1, resolver.update(first, values("major", 7), null, null));
        assertEquals("7", column(ConfigContract.contentUri, "major", "unique_id = ?", "aaaa"));
        assertEquals("2", column(ConfigContract.contentUri, "major", "unique_id = ?", "bbbb"));

        assertEquals(1, resolver.delete(first, null, null));
        assertEquals("bbbb", column(ConfigContract.contentUri, "unique_id", null));
    }

    @Test
    public void itemUriSelectionNarrowsTheRowFurther() {
        Uri first = resolver.insert(VenueContract.contentUri, values("venue_id", "v1", "name", "Hall"));

        // Both the item Uri's id and the given selection apply. With name Other no row matches
        // (0), and with Hall the row updates (1).
        assertEquals(0, resolver.update(first, values("name", "Lobby"), "name = ?", new String[]{"Other"}));
        assertEquals(1, resolver.update(first, values("name", "Lobby"), "name = ?", new String[]{"Hall"}));
        assertEquals("Lobby", column(first, "name", null));
    }

    @Test
    public void queryWithoutSortOrderUsesTheTablesDefaultOrder() {
        resolver.insert(LogEventContract.contentUri, values("type", "CONFIG", "severity", "INFO", "date_time", 1000L));
        resolver.insert(LogEventContract.contentUri, values("type", "CONFIG", "severity", "INFO", "date_time", 3000L));
        resolver.insert(LogEventContract.contentUri, values("type", "CONFIG", "severity", "INFO", "date_time", 2000L));

        // Inserted as 1000, 3000, 2000 and read back as 3000, 2000, 1000, so the log table's
        // default order is date_time descending.
        assertEquals("3000,2000,1000", column(LogEventContract.contentUri, "date_time", null));
    }

    @Test
    public void bulkInsertKeepsNothingWhenARowFails() {
        // Both rows use _id 1, so the second insert conflicts. The empty result afterwards shows
        // that the first row was not kept either.
        ContentValues[] rows = {values("_id", 1, "unique_id", "aaaa"), values("_id", 1, "unique_id", "bbbb")};
        try {
            resolver.bulkInsert(ConfigContract.contentUri, rows);
            fail("the second row repeats the first row's id");
        } catch (RuntimeException expected) {
            // The failure ends the transaction.
        }

        assertEquals("", column(ConfigContract.contentUri, "unique_id", null));
    }

    @Test
    public void batchIsUndoneWhenOneOperationFails() throws Exception {
        // The first insert alone would succeed; the second names a column that does not exist,
        // which fails the whole batch.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(Arrays.asList(
                ContentProviderOperation.newInsert(ConfigContract.contentUri).withValues(values("unique_id", "aaaa")).build(),
                ContentProviderOperation.newInsert(ConfigContract.contentUri).withValues(values("no_such_column", "x")).build()));
        try {
            resolver.applyBatch(TestDatabase.AUTHORITY, operations);
            fail("the second insert names an unknown column");
        } catch (Exception expected) {
            // The first insert is rolled back with the batch.
        }

        assertEquals("", column(ConfigContract.contentUri, "unique_id", null));
    }

    @Test
    public void onlyAnUpdateToSyncNeededAsksTheSyncFrameworkToUpload() {
        Uri device = resolver.insert(DeviceContract.contentUri, values("unique_id", "aaaa"));
        ShadowContentResolver shadow = shadowOf(resolver);

        // Cleared first so that get(0) is the notification from this update alone.
        shadow.getNotifiedUris().clear();
        // A sync_status of 0 notifies without syncToNetwork; only 1 is expected to set it.
        resolver.update(device, values("sync_status", 0), null, null);
        assertFalse(shadow.getNotifiedUris().get(0).syncToNetwork);

        shadow.getNotifiedUris().clear();
        resolver.update(device, values("sync_status", 1), null, null);
        assertTrue(shadow.getNotifiedUris().get(0).syncToNetwork);
    }

    @Test
    public void deviceCollectionChangesAlsoNotifyTheSearchTable() {
        resolver.insert(DeviceContract.contentUri, values("unique_id", "aaaa"));

        ShadowContentResolver shadow = shadowOf(resolver);
        // A single device insert gives two notifications, the device Uri first and then the search
        // table Uri, so observers of either one see the change.
        assertEquals(2, shadow.getNotifiedUris().size());
        assertEquals(DeviceContract.contentUri, shadow.getNotifiedUris().get(0).uri);
        assertEquals(DeviceContract.ftsContentUri, shadow.getNotifiedUris().get(1).uri);
    }

    /** Unique ids of the devices whose indexed text matches the term. */
    private String search(String term) {
        // The search table lacks the device sort columns, so the query names its own order.
        return column(DeviceContract.ftsContentUri, "unique_id", "fts_device_content MATCH ?",
                new String[]{term}, "unique_id");
    }

    @Test
    public void searchTableFollowsTheDeviceTable() {
        // Both names contain beacon; only the first contains lobby.
        Uri first = resolver.insert(DeviceContract.contentUri, values("unique_id", "aaaa", "name", "lobby beacon"));
        resolver.insert(DeviceContract.contentUri, values("unique_id", "bbbb", "name", "kitchen beacon"));
        assertEquals("aaaa", search("lobby"));

        // After the rename lobby no longer matches, so the search table follows updates. After
        // bbbb is deleted, only aaaa matches beacon, so it follows deletes too.
        resolver.update(first, values("name", "hall beacon"), null, null);
        assertEquals("", search("lobby"));

        resolver.delete(DeviceContract.contentUri, "unique_id = ?", new String[]{"bbbb"});
        assertEquals("aaaa", search("beacon"));
    }

    @Test
    public void typeTellsAnItemFromACollection() {
        assertEquals(ConfigContract.contentType, resolver.getType(ConfigContract.contentUri));
        // A Uri ending in an id, 5 here, gets the item type; no row with that id needs to exist.
        assertEquals(ConfigContract.contentItemType, resolver.getType(ContentUris.withAppendedId(ConfigContract.contentUri, 5)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUriIsRejected() {
        // The unknown path makes the query throw IllegalArgumentException instead of returning an
        // empty cursor.
        resolver.query(Uri.parse("content://" + TestDatabase.AUTHORITY + "/unknown"), null, null, null, null);
    }
}
