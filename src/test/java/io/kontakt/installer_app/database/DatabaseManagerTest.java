/*
 * Checks DatabaseManager against a real app database reached through the content provider under
 * Robolectric. Each test starts from a fresh helper and registered provider in setUp and closes it
 * in tearDown, so no rows carry over between tests. Rows are written either through
 * DatabaseManager's save and update methods or directly through the resolver with raw column
 * names. They are then read back through DatabaseManager's getters or counted with plain resolver
 * queries.
 */
package io.kontakt.installer_app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Company;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.contract.CompanyContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.LogEventContract;
import io.kontakt.installer_app.database.contract.ManagerContract;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private Context context;
    private ContentResolver resolver;
    /**
     * Log event and device methods are called on this instance, while the manager and company
     * methods are called statically on the class.
     */
    private final DatabaseManager databaseManager = new DatabaseManager();

    @Before
    public void setUp() throws Exception {
        // Must run before the resolver is taken, so that queries reach the newly registered
        // provider and a new database.
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
    }

    @After
    public void tearDown() throws Exception {
        // Closes the process-wide helper so the next test does not reuse this test's database.
        TestDatabase.resetHelper();
    }

    /**
     * Builds an admin manager whose company has the given id and plans. The manager id is random
     * on each call, so two calls share the company id but differ in manager id.
     */
    private static Manager manager(UUID companyId, String email, SubscriptionPlan... plans) {
        Company company = new Company.Builder().id(companyId).name("Company")
                .subscriptionPlans(java.util.Arrays.asList(plans)).build();
        return new Manager.Builder().id(UUID.randomUUID()).email(email).role(Manager.Role.ADMIN)
                .company(company).build();
    }

    private int count(android.net.Uri uri) {
        // try-with-resources closes the cursor once its row count is read.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void signedInManagerAndCompanyAreStoredOnceAndReplacedLater() {
        UUID companyId = UUID.fromString("11111111-2222-3333-4444-0123456789ab");
        // Two saves for the same company with different manager ids. The counts below expect one
        // manager row and one company row, so the second save replaces the stored rows rather than
        // adding to them.
        DatabaseManager.saveManagerAndCompany(context, manager(companyId, "first@example.com"));
        DatabaseManager.saveManagerAndCompany(context, manager(companyId, "second@example.com",
                SubscriptionPlan.MANAGEMENT));

        assertEquals(1, count(ManagerContract.contentUri));
        assertEquals(1, count(CompanyContract.contentUri));
        assertEquals("second@example.com", DatabaseManager.getManager(resolver).getEmail());
        assertEquals(Collections.singletonList(SubscriptionPlan.MANAGEMENT),
                DatabaseManager.getCompany(resolver).getSubscriptionPlans());
        // The company id read back is only the last group of the UUID, not the full UUID string.
        assertEquals("0123456789ab", DatabaseManager.getCompanyId(resolver));
    }

    @Test
    public void theOldestLogEventsAreReadUpToTheLimit() {
        // Rows are inserted out of order (3000, 1000, 2000), so the order read back must come from
        // date_time, not from insertion order.
        for (long time : new long[]{3000, 1000, 2000}) {
            ContentValues values = new ContentValues();
            values.put("type", "CONFIG");
            values.put("severity", "INFO");
            values.put("date_time", time);
            resolver.insert(LogEventContract.contentUri, values);
        }

        // Limit 2 of 3 rows: the result is expected to be 1000 then 2000, oldest first, which is
        // the reverse of the provider's default order. The count still sees all 3 rows.
        List<LogEvent> events = databaseManager.getLogEvents(context, 2);

        assertEquals(3, databaseManager.getLogEventCount(context));
        assertEquals(2, events.size());
        assertEquals(1000, events.get(0).getDateTime().getTime());
        assertEquals(2000, events.get(1).getDateTime().getTime());
    }

    @Test
    public void deviceUpdatesKeepTheAliasWhenNoneIsGivenAndMarkTheDeviceSynchronized() {
        ContentValues values = new ContentValues();
        values.put("device_id", UUID.randomUUID().toString());
        values.put("manager_id", UUID.randomUUID().toString());
        values.put("unique_id", "aaaa");
        values.put("alias", "Lobby");
        // The device starts at 0, and a wrapper with enabled 0 reads as not enabled. The isEnabled
        // assertion below therefore relies on the updates changing this column.
        values.put("device_synchronized", 0);
        resolver.insert(DeviceContract.contentUri, values);

        // A null alias is passed, yet the stored alias Lobby is expected to survive this update.
        databaseManager.updateDeviceAliasAndStatus(resolver, "aaaa", null, RestSyncStatus.SYNC_NEEDED);
        // This second update uses SYNC_NOT_NEED, and that is the status read back, so the later
        // call's status replaces SYNC_NEEDED.
        databaseManager.updateSecureConfigStatus(resolver,
                new Config.Builder().uniqueId("aaaa").secureResponse("response").secureResponseTime(1234).build(),
                RestSyncStatus.SYNC_NOT_NEED);

        DeviceWrapper device = databaseManager.getDevice(resolver, "aaaa");
        assertEquals("Lobby", device.getDevice().getAlias());
        assertTrue(device.isEnabled());
        assertEquals(RestSyncStatus.SYNC_NOT_NEED, device.getRestSyncStatus());
        assertEquals("response", device.getDevice().getConfig().getSecureResponse());
        assertEquals(1234, device.getDevice().getConfig().getSecureResponseTime());
    }
}
