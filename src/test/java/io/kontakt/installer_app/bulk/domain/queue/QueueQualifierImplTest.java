/*
 * Checks how QueueQualifierImpl sorts a scanned device into ACCEPTABLE, WEAK_SIGNAL or
 * NOT_ACCEPTABLE, using a list of pending unique ids and a signal filter held in settings. Each
 * test saves a -70 filter and loads ids through a BulkCursorDelegate over a MatrixCursor built by
 * pendingDevices. It then asks about devices built by scanned with a chosen id and RSSI. The tests
 * show that the qualifier keeps the filter it read until refresh(), and that every load replaces
 * the id list.
 */
package io.kontakt.installer_app.bulk.domain.queue;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;

import com.google.gson.Gson;
import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.common.delegates.BulkCursorDelegate;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.settings.ApplicationSettingsImpl;
import io.kontakt.installer_app.settings.BulkSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which scanned devices may join the bulk queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueueQualifierImplTest {

    /**
     * Every cursor made by pendingDevices is kept here so that tearDown can close it after the
     * test.
     */
    private final List<MatrixCursor> cursors = new ArrayList<>();
    private ApplicationSettings settings;
    private QueueQualifierImpl qualifier;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        settings = new ApplicationSettingsImpl(context, new Gson());
        // Saved before the qualifier is built, so -70 is the filter the first three tests start
        // with.
        settings.saveLowPassFilterConfig(new BulkSettings(-70));
        qualifier = new QueueQualifierImpl(settings);
    }

    @After
    public void tearDown() {
        for (MatrixCursor cursor : cursors) {
            cursor.close();
        }
    }

    private BulkCursorDelegate pendingDevices(String... uniqueIds) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "unique_id", "model", "firmware_version"});
        cursors.add(cursor);
        // Row ids start at 1 and rise by one per unique id, filling the _id column.
        long id = 1;
        for (String uniqueId : uniqueIds) {
            // Model and firmware are the same in every row; only unique_id differs.
            cursor.addRow(new Object[]{id++, uniqueId, "SMART_BEACON", "4.1"});
        }
        return new BulkCursorDelegate(cursor);
    }

    private static RemoteBluetoothDevice scanned(String uniqueId, int rssi) {
        BaseDevice.Values values = new BaseDevice.Values();
        values.uniqueId = uniqueId;
        // All scanned devices share this address, so only the id and the signal tell them apart.
        values.address = "AA:00:00:00:00:01";
        values.rssi = rssi;
        return new SecureProfile(values, null, null, null);
    }

    @Test
    public void onlyDevicesOfTheLoadedListAreAccepted() {
        qualifier.loadFromDelegate(pendingDevices("aaaa", "bbbb"));

        assertEquals(DeviceAcceptStatus.ACCEPTABLE, qualifier.getAcceptStatus(scanned("aaaa", -50)));
        assertEquals(DeviceAcceptStatus.NOT_ACCEPTABLE, qualifier.getAcceptStatus(scanned("cccc", -50)));
        // A null or empty id is refused even with a strong signal.
        assertEquals(DeviceAcceptStatus.NOT_ACCEPTABLE, qualifier.getAcceptStatus(scanned(null, -50)));
        assertEquals(DeviceAcceptStatus.NOT_ACCEPTABLE, qualifier.getAcceptStatus(scanned("", -50)));
    }

    @Test
    public void signalAtTheFilterIsAcceptableAndBelowItWeak() {
        qualifier.loadFromDelegate(pendingDevices("aaaa"));

        // -70 equals the filter and passes, while -71 is one below and counts as weak, so the
        // bound is inclusive.
        assertEquals(DeviceAcceptStatus.ACCEPTABLE, qualifier.getAcceptStatus(scanned("aaaa", -70)));
        assertEquals(DeviceAcceptStatus.WEAK_SIGNAL, qualifier.getAcceptStatus(scanned("aaaa", -71)));
    }

    @Test
    public void refreshPicksUpAChangedFilter() {
        qualifier.loadFromDelegate(pendingDevices("aaaa"));
        settings.saveLowPassFilterConfig(new BulkSettings(-80));

        // Before refresh the qualifier still holds -70, so -75 is weak; after refresh the saved
        // -80 applies and -75 passes.
        assertEquals(DeviceAcceptStatus.WEAK_SIGNAL, qualifier.getAcceptStatus(scanned("aaaa", -75)));
        qualifier.refresh();
        assertEquals(DeviceAcceptStatus.ACCEPTABLE, qualifier.getAcceptStatus(scanned("aaaa", -75)));
    }

    @Test
    public void eachLoadReplacesTheList() {
        qualifier.loadFromDelegate(pendingDevices("aaaa"));
        qualifier.loadFromDelegate(pendingDevices("bbbb"));

        // The second load replaced aaaa with bbbb rather than adding to it.
        assertEquals(DeviceAcceptStatus.NOT_ACCEPTABLE, qualifier.getAcceptStatus(scanned("aaaa", -50)));
        assertEquals(DeviceAcceptStatus.ACCEPTABLE, qualifier.getAcceptStatus(scanned("bbbb", -50)));

        // No delegate keeps the list; a delegate without a cursor empties it.
        qualifier.loadFromDelegate(null);
        assertEquals(DeviceAcceptStatus.ACCEPTABLE, qualifier.getAcceptStatus(scanned("bbbb", -50)));
        qualifier.loadFromDelegate(new BulkCursorDelegate(null));
        assertEquals(DeviceAcceptStatus.NOT_ACCEPTABLE, qualifier.getAcceptStatus(scanned("bbbb", -50)));
    }
}
