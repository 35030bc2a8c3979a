/*
 * Checks the comparator from BulkOrderings.byRssiAndWorkStatus, which orders bulk devices by work
 * status first and signal strength second. Both values are read from SparseArrays keyed by the
 * hash of the device's address. Each sort uses the maps' current entries, so editing an entry
 * changes the next sort without rebuilding the devices. Devices missing from one of the maps sort
 * after those found in both.
 */
package io.kontakt.installer_app.bulk.domain;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;

import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.SecureProfile;

import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.bulk.model.WorkStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order of the bulk configuration list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BulkOrderingsTest {

    /**
     * Both maps are keyed by address.hashCode(); the tests' later edits and removals use the same
     * key.
     */
    private final SparseArray<Integer> rssiValues = new SparseArray<>();
    private final SparseArray<WorkStatus> workStatuses = new SparseArray<>();

    private BulkDevice device(String uniqueId, String address, int rssi, WorkStatus status) {
        BaseDevice.Values values = new BaseDevice.Values();
        values.uniqueId = uniqueId;
        values.address = address;
        values.rssi = rssi;
        // Only the uniqueId, address and rssi inside the SecureProfile are needed here, so its
        // other arguments are null.
        BulkDevice device = new BulkDevice(DeviceAcceptStatus.ACCEPTABLE,
                new SecureProfile(values, null, null, null), null, status);
        // The values are recorded in the maps as well as in the device, so tests can later change
        // the maps alone.
        rssiValues.put(address.hashCode(), rssi);
        workStatuses.put(address.hashCode(), status);
        return device;
    }

    private List<String> sorted(BulkDevice... devices) {
        List<BulkDevice> list = new ArrayList<>(Arrays.asList(devices));
        // A new comparator for each sort, built over the same shared maps.
        Collections.sort(list, BulkOrderings.byRssiAndWorkStatus(rssiValues, workStatuses));
        List<String> ids = new ArrayList<>();
        for (BulkDevice device : list) {
            ids.add(device.getRemoteDevice().getUniqueId());
        }
        return ids;
    }

    @Test
    public void runningUpdatesComeFirstThenPendingThenFailedThenDone() {
        BulkDevice done = device("done", "AA:00:00:00:00:01", -40, WorkStatus.DONE);
        BulkDevice failed = device("fail", "AA:00:00:00:00:02", -40, WorkStatus.FAILED);
        BulkDevice pending = device("pend", "AA:00:00:00:00:03", -90, WorkStatus.PENDING);
        BulkDevice running = device("runs", "AA:00:00:00:00:04", -90, WorkStatus.IN_PROGRESS);

        // Status outranks signal: done and failed at -40 still come after running and pending at
        // -90.
        assertEquals(Arrays.asList("runs", "pend", "fail", "done"), sorted(done, failed, pending, running));
    }

    @Test
    public void strongerSignalComesFirstWithinAStatus() {
        BulkDevice far = device("far", "AA:00:00:00:00:01", -85, WorkStatus.PENDING);
        BulkDevice near = device("near", "AA:00:00:00:00:02", -45, WorkStatus.PENDING);
        BulkDevice middle = device("mid", "AA:00:00:00:00:03", -60, WorkStatus.PENDING);

        // Within one status a higher RSSI sorts first: -45 before -60 before -85.
        assertEquals(Arrays.asList("near", "mid", "far"), sorted(far, near, middle));
    }

    @Test
    public void followsTheLatestValuesInTheMaps() {
        BulkDevice first = device("one", "AA:00:00:00:00:01", -50, WorkStatus.PENDING);
        BulkDevice second = device("two", "AA:00:00:00:00:02", -70, WorkStatus.PENDING);
        assertEquals(Arrays.asList("one", "two"), sorted(first, second));

        // Raising two from -70 to -40 puts it ahead of one at -50.
        rssiValues.put("AA:00:00:00:00:02".hashCode(), -40);
        assertEquals(Arrays.asList("two", "one"), sorted(first, second));

        // With two now DONE and one still PENDING, one sorts first again despite two's stronger
        // signal.
        workStatuses.put("AA:00:00:00:00:02".hashCode(), WorkStatus.DONE);
        assertEquals(Arrays.asList("one", "two"), sorted(first, second));
    }

    @Test
    public void devicesWithoutRecordedValuesGoLast() {
        BulkDevice known = device("known", "AA:00:00:00:00:01", -90, WorkStatus.DONE);
        BulkDevice noStatus = device("nostat", "AA:00:00:00:00:02", -40, WorkStatus.PENDING);
        // Removing the status after device() leaves this device with an RSSI entry but no work
        // status.
        workStatuses.remove("AA:00:00:00:00:02".hashCode());
        BulkDevice noRssi = device("norssi", "AA:00:00:00:00:03", -40, WorkStatus.DONE);
        rssiValues.remove("AA:00:00:00:00:03".hashCode());

        // The device with no status sorts after the one with no RSSI, and both come after the
        // device found in both maps, even at -90.
        assertEquals(Arrays.asList("known", "norssi", "nostat"), sorted(noStatus, noRssi, known));
    }
}
