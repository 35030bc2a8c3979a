/*
 * Checks that a DeviceFtsLoader searching for "lobby" delivers fresh results when a matching
 * device row changes. A device is inserted through a fresh provider, the loader is started, and
 * the name in the first row of each delivered cursor is collected. After the row is updated, a
 * second delivery with the new name is expected. settle polls because loads run in the background
 * and reach the listener only when the main looper runs.
 */
package io.kontakt.installer_app.database.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.DeviceContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The devices list's search results, as ApiDevicesListFragment loads them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFtsLoaderTest {

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    @Test
    public void aChangedDeviceRowLoadsTheResultsAgain() throws Exception {
        // Called here rather than in a @Before method; tearDown still resets the helper.
        TestDatabase.setUpProvider();
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("unique_id", "aaaa");
        values.put("name", "lobby beacon");
        Uri device = resolver.insert(DeviceContract.contentUri, values);
        List<String> names = new ArrayList<>();
        DeviceFtsLoader loader = new DeviceFtsLoader("lobby", null, null, context);
        // The callback records only the first row's name of each result, so a single matching
        // device is enough.
        loader.registerListener(1, (l, cursor) -> names.add(name(cursor)));

        loader.startLoading();
        settle(names, 1);
        values.put("name", "lobby light");
        // The update goes through the item Uri that insert returned. The provider's change
        // notification is what should make the loader load again.
        resolver.update(device, values, null, null);
        settle(names, 2);

        assertEquals(List.of("lobby beacon", "lobby light"), names);
    }

    private static String name(Cursor cursor) {
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndexOrThrow("name"));
    }

    /** Lets background loads finish and their results reach the main thread, up to this many (or 5 s). */
    private static void settle(List<String> results, int count) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s, stopping early once the expected count is
        // reached. A timeout does not fail here; the final assertEquals does.
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
