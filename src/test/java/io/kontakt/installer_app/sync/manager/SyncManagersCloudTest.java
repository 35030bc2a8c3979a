/*
 * Builds DeviceSyncManager, ConfigSyncManager and FirmwareSyncManager from SyncParams, with API
 * services over a KontaktCloud aimed at a CloudStub server and persistence services over the test
 * content provider, then checks the rows each manager writes. Each test starts the server from a
 * seed file, so the data it serves is fixed, and the config and firmware tests run device sync
 * first so the account's devices are stored before those managers run. Results are read back
 * through the ContentResolver into sorted sets or maps, and SyncResult stats give the insert and
 * update counts. The device ETag is stored asynchronously, so the repeated device sync first waits
 * for it; tearDown stops the server and clears the device cache, the provider client and the
 * database.
 */
package io.kontakt.installer_app.sync.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.TestDatabase;
import io.kontakt.installer_app.database.async.KontaktAsyncQueryHandler;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.DeviceCredentialsContract;
import io.kontakt.installer_app.database.contract.FirmwareContract;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManagerImpl;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.SyncHelperImpl;
import io.kontakt.installer_app.sync.cache.DeviceMemoryCache;
import io.kontakt.installer_app.sync.manager.api.ConfigApiService;
import io.kontakt.installer_app.sync.manager.api.DeviceApiService;
import io.kontakt.installer_app.sync.manager.api.FirmwareApiService;
import io.kontakt.installer_app.sync.manager.persistence.ConfigPersistenceService;
import io.kontakt.installer_app.sync.manager.persistence.DevicePersistenceService;
import io.kontakt.installer_app.sync.manager.persistence.FirmwarePersistenceService;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device, config and firmware sync managers, built as ResourceSyncManager builds them, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncManagersCloudTest {

    /**
     * Seed data for the server; pendingConfigsAreStored also reads this file from disk and adds
     * configs to it.
     */
    private static final String SEED = "stubs/io/kontakt/cloudstub/seed.json";

    private Context context;
    private ContentResolver resolver;
    private ContentProviderClient client;
    private KontaktAsyncQueryHandler handler;
    private SyncHelper syncHelper;
    private KontaktCloud cloud;
    /**
     * Every method returning boolean answers true and every other method returns null, so each
     * boolean check the managers make on the controller passes.
     */
    private final AppController controller = (AppController) Proxy.newProxyInstance(
            AppController.class.getClassLoader(), new Class<?>[]{AppController.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);

    @Before
    public void setUp() throws Exception {
        TestDatabase.setUpProvider();
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        // One client for the whole test, closed in tearDown; the persistence services write
        // through it while the assertions read through the resolver.
        client = resolver.acquireContentProviderClient(TestDatabase.AUTHORITY);
        // The async query handler shares the same resolver and is given to every persistence
        // service.
        handler = new KontaktAsyncQueryHandler(resolver);
        syncHelper = new SyncHelperImpl(context);
        // DeviceMemoryCache is cleared through a static call before and after each test, so
        // devices cached by one test do not reach the next.
        DeviceMemoryCache.clearDevices();
    }

    @After
    public void tearDown() throws Exception {
        // The firmware-offline test has already stopped the server, so stop is called on a stopped
        // server there.
        CloudStub.stop();
        DeviceMemoryCache.clearDevices();
        // acquireContentProviderClient returns null when no provider matches the authority, and
        // setUp can also fail before assigning it.
        if (client != null) {
            client.close();
        }
        TestDatabase.resetHelper();
    }

    private void startCloud(String seedFile) throws Exception {
        String url = CloudStub.start(seedFile);
        // The constructor taking the API key, a base URL and an int is reached with
        // getDeclaredConstructor and setAccessible, so the SDK client can be pointed at the
        // server's URL.
        Constructor<KontaktCloudImpl> constructor =
                KontaktCloudImpl.class.getDeclaredConstructor(String.class, String.class, int.class);
        constructor.setAccessible(true);
        cloud = constructor.newInstance("sample-api-key-0001", url, 10);
    }

    /**
     * Fills SyncParams with the given API and persistence services, the SyncResult that will
     * receive the stats, the shared SyncHelper and an empty extras Bundle.
     */
    private <A extends io.kontakt.installer_app.sync.manager.api.ApiService,
            P extends io.kontakt.installer_app.sync.manager.persistence.PersistenceService<?>>
    SyncManager.SyncParams<A, P> params(A api, P persistence, SyncResult result) {
        SyncManager.SyncParams<A, P> params = new SyncManager.SyncParams<>();
        params.api = api;
        params.persistence = persistence;
        params.syncResult = result;
        params.syncHelper = syncHelper;
        params.extras = new Bundle();
        return params;
    }

    /**
     * Each call builds a new manager with its own Bus and SyncResult, so device sync can be run
     * several times in one test with separate stats.
     */
    private DeviceSyncManager deviceManager(SyncResult result) {
        return new DeviceSyncManager(params(new DeviceApiService(controller, cloud),
                new DevicePersistenceService(client, handler), result), controller, new Bus(ThreadEnforcer.ANY));
    }

    private FirmwareSyncManager firmwareManager(SyncResult result) {
        return new FirmwareSyncManager(params(new FirmwareApiService(controller, cloud),
                new FirmwarePersistenceService(client, handler), result), controller,
                new FirmwareFileManagerImpl(context));
    }

    /**
     * Collects one column of every row into a TreeSet, so comparisons ignore row order and
     * duplicates; the cursor is closed by try-with-resources.
     */
    private Set<String> column(Uri uri, String column) {
        Set<String> values = new TreeSet<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    /**
     * Maps one column to another across all rows; a repeated key keeps the value from the last row
     * read.
     */
    private Map<String, String> column(Uri uri, String key, String column) {
        Map<String, String> values = new HashMap<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(cursor.getColumnIndexOrThrow(key)),
                        cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    /** The ETag arrives through an asynchronous call; waits until it is stored. */
    private void awaitDeviceToken() throws InterruptedException {
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds, stopping
        // as soon as a preference value for the device URI is present.
        for (int i = 0; i < 100 && !syncHelper.getPreferenceValue(DeviceContract.contentUri).isPresent(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails with a message if the ETag never arrived within those rounds.
        assertTrue("device ETag stored", syncHelper.getPreferenceValue(DeviceContract.contentUri).isPresent());
    }

    @Test
    public void deviceSyncStoresTheSeedDevicesAndTheirCredentials() throws Exception {
        startCloud(SEED);
        SyncResult result = new SyncResult();

        // pullDevices reports success with true.
        assertTrue(deviceManager(result).pullDevices());

        // Cx99 has no owner in the seed, so the account's devices are Ab12, Gw01 and Pb01.
        assertEquals(new TreeSet<>(java.util.Arrays.asList("Ab12", "Gw01", "Pb01")),
                column(DeviceContract.contentUri, "unique_id"));
        // Credentials are stored in their own table, one row per device keyed by device_unique_id.
        Map<String, String> masters = column(DeviceCredentialsContract.contentUri, "device_unique_id", "master_password");
        assertEquals(3, masters.size());
        assertEquals("master-Ab12", masters.get("Ab12"));
        // Six inserts match the three device rows plus their three credential rows.
        assertEquals(6, result.stats.numInserts);
    }

    @Test
    public void secondDeviceSyncWithAnUnchangedListChangesNothing() throws Exception {
        startCloud(SEED);
        deviceManager(new SyncResult()).pullDevices();
        // The second sync must start with the first one's ETag stored, otherwise it would not see
        // the list as unchanged.
        awaitDeviceToken();
        // Removes Gw01 locally; if the second sync rewrote the device list, Gw01 would come back.
        resolver.delete(DeviceContract.contentUri, "unique_id =?", new String[]{"Gw01"});

        SyncResult second = new SyncResult();
        // With the stored ETag and an unchanged server list the sync still succeeds but writes
        // nothing, so the deleted Gw01 stays gone.
        assertTrue(deviceManager(second).pullDevices());

        assertEquals(new TreeSet<>(java.util.Arrays.asList("Ab12", "Pb01")), column(DeviceContract.contentUri, "unique_id"));
        assertEquals(0, second.stats.numInserts);
        assertEquals(0, second.stats.numUpdates);
    }

    @Test
    public void pendingConfigsAreStored() throws Exception {
        // Reads the seed JSON, resolved against the working directory, so a pending config can be
        // added without changing the shared seed file.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject config = new JsonObject();
        config.addProperty("uniqueId", "Ab12");
        config.addProperty("major", 7);
        config.addProperty("minor", 8);
        // One config for Ab12 setting major 7 and minor 8, stored under the seed's configs key.
        JsonArray configs = new JsonArray();
        configs.add(config);
        seed.add("configs", configs);
        File seedFile = File.createTempFile("seed", ".json");
        // deleteOnExit removes the temporary file when the JVM exits, not at the end of the test.
        seedFile.deleteOnExit();
        Files.write(seedFile.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        startCloud(seedFile.getPath());
        // Stores the account's devices before configs are synced.
        deviceManager(new SyncResult()).pullDevices();
        // Every boolean method answers false, so the config sync runs as for an unpaid account.
        SubscriptionChecker notSubscribed = (SubscriptionChecker) Proxy.newProxyInstance(
                SubscriptionChecker.class.getClassLoader(), new Class<?>[]{SubscriptionChecker.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        ConfigSyncManager manager = new ConfigSyncManager(params(new ConfigApiService(controller, cloud),
                new ConfigPersistenceService(client, handler), new SyncResult()), controller, notSubscribed,
                new Bus(ThreadEnforcer.ANY));

        // syncConfigs reports success with true.
        assertTrue(manager.syncConfigs());

        // Values are read with Cursor.getString, so the major comes back as the text "7".
        Map<String, String> majors = column(ConfigContract.contentUri, "unique_id", "major");
        // Exactly one config row, for the one config added to the seed.
        assertEquals(1, majors.size());
        assertEquals("7", majors.get("Ab12"));
    }

    @Test
    public void firmwaresForTheStoredDevicesAreStored() throws Exception {
        startCloud(SEED);
        deviceManager(new SyncResult()).pullDevices();
        SyncResult result = new SyncResult();

        // syncAllFirmwares reports success with true.
        assertTrue(firmwareManager(result).syncAllFirmwares());

        // The stored devices lead to exactly one firmware id.
        assertEquals(java.util.Collections.singleton("b1da54d9-c604-4cfa-bad8-9298712f4e86"),
                column(FirmwareContract.contentUri, "firmware_id"));
        // One insert, for that single firmware row.
        assertEquals(1, result.stats.numInserts);
        // The firmware file is saved as well as its row, and a new FirmwareFileManagerImpl on the
        // same Context finds it.
        assertTrue(new FirmwareFileManagerImpl(context).containsFile(
                java.util.UUID.fromString("b1da54d9-c604-4cfa-bad8-9298712f4e86")));
    }

    @Test
    public void storedFirmwaresAreKeptWhenTheCloudCantBeReached() throws Exception {
        startCloud(SEED);
        deviceManager(new SyncResult()).pullDevices();
        firmwareManager(new SyncResult()).syncAllFirmwares();
        // Stops the server so the next firmware sync cannot reach the cloud.
        CloudStub.stop();

        // The result is not checked; only the stored state afterwards matters.
        firmwareManager(new SyncResult()).syncAllFirmwares();

        // The firmware row and its file from the first sync survive the sync that could not reach
        // the cloud.
        assertEquals(java.util.Collections.singleton("b1da54d9-c604-4cfa-bad8-9298712f4e86"),
                column(FirmwareContract.contentUri, "firmware_id"));
        assertTrue(new FirmwareFileManagerImpl(context).containsFile(
                java.util.UUID.fromString("b1da54d9-c604-4cfa-bad8-9298712f4e86")));
    }
}
