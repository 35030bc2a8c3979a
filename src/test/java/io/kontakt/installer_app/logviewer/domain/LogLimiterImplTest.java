/*
 * Tests how LogLimiterImpl trims the log event table through a content provider client on a test
 * database. Each test stores events dated 1 to n, calls trimLogs and checks how many rows it
 * removed and which remain. Setup registers the provider before the client is acquired, and
 * teardown closes the client before the helper is reset.
 */
package io.kontakt.installer_app.logviewer.domain;

import static org.junit.Assert.assertEquals;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.settings.LogSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogLimiterImplTest {

    private Context context;
    private ContentProviderClient client;
    /**
     * JUnit creates a new instance for each test, so every test gets its own limiter.
     */
    private final LogLimiterImpl limiter = new LogLimiterImpl(new DatabaseManager());

    @Before
    public void setUp() throws Exception {
        // The provider has to be registered first, because the client below is acquired by its
        // authority.
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        client = context.getContentResolver().acquireContentProviderClient(TestDatabase.AUTHORITY);
    }

    @After
    public void tearDown() throws Exception {
        // The client is closed before the helper is reset, so the next test's setUp starts on a
        // fresh database.
        client.close();
        TestDatabase.resetHelper();
    }

    /** Stores events dated 1 to count, in milliseconds. */
    private void storeEvents(int count) {
        ContentValues[] rows = new ContentValues[count];
        for (int i = 0; i < count; i++) {
            rows[i] = new ContentValues();
            rows[i].put("type", "CONFIG");
            rows[i].put("severity", "INFO");
            // Dates run from 1 to count, so date 1 is the oldest event and the one removed first.
            rows[i].put("date_time", (long) i + 1);
        }
        context.getContentResolver().bulkInsert(LogEventContract.contentUri, rows);
    }

    @Test
    public void eventsOverTheLimitAreRemovedOldestFirst() {
        storeEvents(LogSettings.getMaxLogCount() + 3);

        // trimLogs returns the number of rows it deleted: with max + 3 events stored, that is 3.
        assertEquals(3, limiter.trimLogs(context, client));

        try (Cursor cursor = context.getContentResolver().query(LogEventContract.contentUri,
                new String[]{"date_time"}, null, null, LogEventContract.sortOrder)) {
            assertEquals(LogSettings.getMaxLogCount(), cursor.getCount());
            cursor.moveToFirst();
            // Events dated 1, 2 and 3 are gone, so the first row under the contract's sort order
            // must hold date 4.
            assertEquals(4, cursor.getLong(0));
        }
    }

    @Test
    public void eventsUpToTheLimitAreKept() {
        storeEvents(LogSettings.getMaxLogCount());

        // Exactly at the limit nothing is removed, which pins the boundary: only counts above the
        // limit are trimmed.
        assertEquals(0, limiter.trimLogs(context, client));
        assertEquals(LogSettings.getMaxLogCount(), new DatabaseManager().getLogEventCount(context));
    }
}
