/*
 * Robolectric tests of which scanned devices NearbyDevicesAdapter shows and in what order. setUp
 * wires the adapter with real settings saved through ApplicationSettingsImpl, a DataProvider whose
 * firmware list is empty, a FirmwareManager proxy, and a status holder built from a MatrixCursor
 * in the adapter's own projection that lists the account's devices. Tests feed scans through
 * addDevices or removeDevices, may save new settings followed by reloadSettings, and read the
 * visible list through shown().
 */
package io.kontakt.installer_app.devices.adapter.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettingsImpl;
import io.kontakt.installer_app.settings.ScanSettings;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which scanned devices the nearby list shows, and in what order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearbyDevicesAdapterTest {

    private ApplicationSettingsImpl settings;
    private NearbyDevicesAdapter adapter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        settings = new ApplicationSettingsImpl(context, new Gson());
        // Sort order DISABLED with a threshold of -100 adds no ordering and no cutoff for the -50
        // readings most tests use; the settings are saved before the adapter is constructed.
        useSettings(ScanSettings.SortOrder.DISABLED, -100);
        // No firmware is stored, so no device shows an update.
        DataProvider dataProvider = new DataProvider(null, null, Collections::emptyList, null);
        // Every FirmwareManager call returns null, so no real firmware lookup runs during the
        // tests.
        FirmwareManager firmwareManager = (FirmwareManager) Proxy.newProxyInstance(
                FirmwareManager.class.getClassLoader(), new Class<?>[]{FirmwareManager.class},
                (proxy, method, args) -> null);
        adapter = new NearbyDevicesAdapter(context, settings, context.getResources(), dataProvider,
                firmwareManager);

        // The account holds aaaa (tagged "lobby"), bbbb, cccc and a nano tag known by its MAC.
        MatrixCursor cursor = new MatrixCursor(NearbyDevicesAdapter.getProjection());
        cursor.addRow(row("aaaa", "Entrance", "SMART_BEACON", "lobby", "AA:00:00:00:00:01"));
        cursor.addRow(row("bbbb", "Kitchen", "SMART_BEACON", "", "AA:00:00:00:00:02"));
        cursor.addRow(row("cccc", "Garage", "SMART_BEACON", "", "AA:00:00:00:00:03"));
        cursor.addRow(row("nano", "Tag", "NANO_TAG", "", "AA:00:00:00:00:0F"));
        // The holder is built before the cursor is closed on the next line, and the tests go on
        // using it without the cursor.
        adapter.setStatusHolder(NearbyDevicesAdapter.buildStatusHolder(cursor));
        cursor.close();
    }

    /**
     * Only the id, name, model, tags and MAC vary between rows; every row is marked synchronized,
     * not shuffled, with firmware 4.1.
     */
    private static Object[] row(String uniqueId, String name, String model, String tags, String mac) {
        // device_profiles, packets, unique_id, device_synchronized, name, specification, model,
        // shuffled, firmware_version, tags, mac
        return new Object[]{"KONTAKT_SECURE", "", uniqueId, 1, name, null, model, 0, "4.1", tags, mac};
    }

    /**
     * Builds a new ScanSettings with only the sort order and RSSI threshold set and saves it; the
     * tests call reloadSettings afterwards so the adapter picks it up.
     */
    private void useSettings(ScanSettings.SortOrder sortOrder, int rssi) {
        ScanSettings scanSettings = new ScanSettings();
        scanSettings.setSortOrder(sortOrder);
        scanSettings.setRssi(rssi);
        settings.saveScanSettings(scanSettings);
    }

    /**
     * Battery is fixed at 80; the unique id, name, address and RSSI come from the caller, so each
     * test controls identity and signal.
     */
    private static ScannedDevice scanned(String uniqueId, String name, String address, int rssi) {
        ScannedDevice device = new ScannedDevice(uniqueId, DeviceProfile.KONTAKT_SECURE, -1.0, 80, rssi,
                address, "4.1", false, -1L, null, -1, null, -1, -1, null, null, null, Model.SMART_BEACON);
        device.setName(name);
        return device;
    }

    private List<String> shown() {
        // Called before getCount and getItem are read, so the list reflects the latest additions,
        // search text and settings; items are reduced to their unique ids.
        adapter.notifyDataSetChanged();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).getUniqueId());
        }
        return ids;
    }

    @Test
    public void onlyDevicesOfTheAccountAreListed() {
        // zzzz has no stored row, and the third scan has neither an id nor a name and a MAC the
        // cursor does not list, so only aaaa remains.
        adapter.addDevices(Arrays.asList(
                scanned("aaaa", "Entrance", "AA:00:00:00:00:01", -50),
                scanned("zzzz", "Stranger", "AA:00:00:00:00:09", -50),
                scanned(null, null, "AA:00:00:00:00:08", -50)));

        assertEquals(Arrays.asList("aaaa"), shown());
    }

    @Test
    public void aNanoTagIsRecognisedByItsMacAddress() {
        // The scanned MAC is lowercase while the stored one is "AA:00:00:00:00:0F", so the match
        // ignores case. The scan has no unique id, yet the list reports "nano" once the stored
        // identity is applied.
        List<ScannedDevice> heard = Arrays.asList(scanned(null, null, "aa:00:00:00:00:0f", -50));

        // applyStoredNames runs before addDevices, so the scan already carries the stored identity
        // when it is added.
        adapter.applyStoredNames(heard);
        adapter.addDevices(heard);

        assertEquals(Arrays.asList("nano"), shown());
    }

    @Test
    public void theSearchMatchesNameUniqueIdOrTag() {
        adapter.addDevices(Arrays.asList(
                scanned("aaaa", "Entrance", "AA:00:00:00:00:01", -50),
                scanned("bbbb", "Kitchen", "AA:00:00:00:00:02", -50),
                scanned("cccc", "Garage", "AA:00:00:00:00:03", -50)));

        // "KITCH" matches the name Kitchen regardless of case, "ccc" matches part of the unique id
        // cccc, and "lobby" matches the tag that only aaaa has; an empty string shows all three
        // again in the order they were added.
        adapter.setMatchString("KITCH");
        assertEquals(Arrays.asList("bbbb"), shown());
        adapter.setMatchString("ccc");
        assertEquals(Arrays.asList("cccc"), shown());
        adapter.setMatchString("lobby");
        assertEquals(Arrays.asList("aaaa"), shown());
        adapter.setMatchString("");
        assertEquals(Arrays.asList("aaaa", "bbbb", "cccc"), shown());
    }

    @Test
    public void devicesBelowTheSignalThresholdAreHidden() {
        useSettings(ScanSettings.SortOrder.DISABLED, -70);
        adapter.reloadSettings();
        adapter.addDevices(Arrays.asList(
                scanned("aaaa", "Entrance", "AA:00:00:00:00:01", -70),
                scanned("bbbb", "Kitchen", "AA:00:00:00:00:02", -71)));

        // The threshold of -70 is inclusive: a reading of -70 stays and -71 is hidden.
        assertEquals(Arrays.asList("aaaa"), shown());
    }

    @Test
    public void aLostDeviceLeavesTheList() {
        ScannedDevice entrance = scanned("aaaa", "Entrance", "AA:00:00:00:00:01", -50);
        adapter.addDevices(Arrays.asList(entrance, scanned("bbbb", "Kitchen", "AA:00:00:00:00:02", -50)));

        // Removing the same object that was added drops it from the list, and bbbb remains.
        adapter.removeDevices(Arrays.asList(entrance));

        assertEquals(Arrays.asList("bbbb"), shown());
    }

    @Test
    public void aDeviceWhoseStoredRowIsGoneStillRendersItsRow() {
        adapter.addDevices(Arrays.asList(scanned("aaaa", "Entrance", "AA:00:00:00:00:01", -50)));
        // The new holder no longer lists aaaa, yet the aaaa scan added earlier stays listed, and
        // getView still returns a view for it instead of failing on the missing stored row.
        MatrixCursor withoutIt = new MatrixCursor(NearbyDevicesAdapter.getProjection());
        withoutIt.addRow(row("bbbb", "Kitchen", "SMART_BEACON", "", "AA:00:00:00:00:02"));
        adapter.setStatusHolder(NearbyDevicesAdapter.buildStatusHolder(withoutIt));
        withoutIt.close();

        assertEquals(Arrays.asList("aaaa"), shown());
        assertNotNull(adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void theListIsSortedAsTheScanSettingsSay() {
        adapter.addDevices(Arrays.asList(
                scanned("bbbb", "Kitchen", "AA:00:00:00:00:02", -80),
                scanned("aaaa", "Entrance", "AA:00:00:00:00:01", -60),
                scanned("cccc", "Garage", "AA:00:00:00:00:03", -40)));

        // The names Entrance, Garage and Kitchen give aaaa, cccc, bbbb.
        useSettings(ScanSettings.SortOrder.NAME_ASC, -100);
        adapter.reloadSettings();
        assertEquals(Arrays.asList("aaaa", "cccc", "bbbb"), shown());

        // RSSI_ASC puts the strongest reading first: -40 for cccc, -60 for aaaa, -80 for bbbb.
        // These values come from the scans themselves, and reloadSettings re-sorts a list that is
        // already filled.
        useSettings(ScanSettings.SortOrder.RSSI_ASC, -100);
        adapter.reloadSettings();
        assertEquals(Arrays.asList("cccc", "aaaa", "bbbb"), shown());
    }
}
