/*
 * Unit tests for DetailsOrderings, the comparators that sort the nearby device list. getOrdering
 * maps a SortOrder to a name or battery comparator. createRssiOrdering reads signal strength from
 * a SparseArray keyed by the device's hashCode, and createSyncedOrdering reads a
 * SparseBooleanArray keyed by the hashCode of the unique id. Each test sorts devices with one
 * comparator and compares the resulting list of unique ids.
 */
package io.kontakt.installer_app.devices.adapter.nearby;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.settings.ScanSettings.SortOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sort orders of the nearby device list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailsOrderingsTest {

    /**
     * Every device shares the profile, an RSSI of -60 and the model; only the unique id, name and
     * battery vary, and the id also forms the last MAC byte, so any difference in order comes from
     * the field under test.
     */
    private static ScannedDevice device(String uniqueId, String name, int battery) {
        ScannedDevice device = new ScannedDevice(uniqueId, DeviceProfile.KONTAKT_SECURE, -1.0, battery, -60,
                "AA:00:00:00:00:" + uniqueId, "4.1", false, -1L, null, -1, null, -1, -1, null, null, null,
                Model.SMART_BEACON);
        device.setName(name);
        return device;
    }

    /**
     * Sorts a copy, leaving the varargs array untouched. Collections.sort is stable, so devices
     * that the comparator treats as equal keep their argument order, which the no-comparator cases
     * rely on.
     */
    private static List<String> sorted(Comparator<ScannedDevice> ordering, ScannedDevice... devices) {
        List<ScannedDevice> list = new ArrayList<>(Arrays.asList(devices));
        Collections.sort(list, ordering);
        List<String> ids = new ArrayList<>();
        for (ScannedDevice device : list) {
            ids.add(device.getUniqueId());
        }
        return ids;
    }

    @Test
    public void namesSortEitherWayWithUnnamedDevicesLast() {
        ScannedDevice beta = device("01", "beta", 50);
        ScannedDevice unnamed = device("02", null, 50);
        ScannedDevice alpha = device("03", "Alpha", 50);

        assertEquals(Arrays.asList("03", "01", "02"),
                sorted(DetailsOrderings.getOrdering(SortOrder.NAME_ASC), beta, unnamed, alpha));
        // The unnamed device 02 stays last in both directions, so null names are not simply
        // reversed along with the named ones.
        assertEquals(Arrays.asList("01", "03", "02"),
                sorted(DetailsOrderings.getOrdering(SortOrder.NAME_DESC), beta, unnamed, alpha));
    }

    @Test
    public void twoUnnamedDevicesAreEqualUnderTheNameOrders() {
        ScannedDevice first = device("01", null, 50);
        ScannedDevice second = device("02", null, 50);

        // Both name orderings return 0 for two null names, so the comparator neither throws on
        // nulls nor orders them.
        assertEquals(0, DetailsOrderings.getOrdering(SortOrder.NAME_ASC).compare(first, second));
        assertEquals(0, DetailsOrderings.getOrdering(SortOrder.NAME_DESC).compare(first, second));
    }

    @Test
    public void batterySortsEitherWay() {
        ScannedDevice half = device("01", "a", 50);
        ScannedDevice low = device("02", "b", 10);
        ScannedDevice full = device("03", "c", 100);

        // Batteries of 10, 50 and 100 give 02, 01, 03 ascending and the exact reverse descending.
        assertEquals(Arrays.asList("02", "01", "03"),
                sorted(DetailsOrderings.getOrdering(SortOrder.BATTERY_ASC), half, low, full));
        assertEquals(Arrays.asList("03", "01", "02"),
                sorted(DetailsOrderings.getOrdering(SortOrder.BATTERY_DESC), half, low, full));
    }

    @Test
    public void signalOrderUsesTheLatestReadingsStrongestFirstForAscending() {
        ScannedDevice first = device("01", "a", 50);
        ScannedDevice second = device("02", "b", 50);
        ScannedDevice third = device("03", "c", 50);
        // Readings are keyed by each ScannedDevice's own hashCode, so the comparator must be given
        // the same objects it sorts. Every device was built with an RSSI of -60, so the expected
        // order can only come from these map values.
        SparseArray<Integer> rssiByHash = new SparseArray<>();
        rssiByHash.put(first.hashCode(), -70);
        rssiByHash.put(second.hashCode(), -40);
        rssiByHash.put(third.hashCode(), -90);

        // RSSI_ASC puts the strongest first: -40 (02), then -70 (01), then -90 (03); RSSI_DESC
        // gives the reverse.
        assertEquals(Arrays.asList("02", "01", "03"),
                sorted(DetailsOrderings.createRssiOrdering(SortOrder.RSSI_ASC, rssiByHash), first, second, third));
        assertEquals(Arrays.asList("03", "01", "02"),
                sorted(DetailsOrderings.createRssiOrdering(SortOrder.RSSI_DESC, rssiByHash), first, second, third));
    }

    @Test
    public void pendingConfigurationsComeFirst() {
        ScannedDevice synced = device("01", "a", 50);
        ScannedDevice pending = device("02", "b", 50);
        ScannedDevice unknown = device("03", "c", 50);
        SparseBooleanArray syncedByHash = new SparseBooleanArray();
        // The keys are hashes of the unique id strings, not of the devices; 03 has no entry at
        // all.
        syncedByHash.put("01".hashCode(), true);
        syncedByHash.put("02".hashCode(), false);

        // Pending 02 (false) comes first, then 03 with no entry, then synced 01, so a missing key
        // ranks between pending and synced.
        assertEquals(Arrays.asList("02", "03", "01"),
                sorted(DetailsOrderings.createSyncedOrdering(syncedByHash), synced, pending, unknown));
    }

    @Test
    public void ordersWithoutAComparatorKeepTheListAsItIs() {
        ScannedDevice b = device("02", "b", 10);
        ScannedDevice a = device("01", "a", 90);

        // DISABLED and a null order both leave 02 ahead of 01, even though 01 has the lower name
        // and the higher battery; with a stable sort, this means the pair compares as equal.
        assertEquals(Arrays.asList("02", "01"), sorted(DetailsOrderings.getOrdering(SortOrder.DISABLED), b, a));
        assertEquals(Arrays.asList("02", "01"), sorted(DetailsOrderings.getOrdering(null), b, a));
        // createRssiOrdering given a non-RSSI order also keeps the input order, rather than
        // sorting by name.
        assertEquals(Arrays.asList("02", "01"),
                sorted(DetailsOrderings.createRssiOrdering(SortOrder.NAME_ASC, new SparseArray<>()), b, a));
    }
}
