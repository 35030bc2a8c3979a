/*
 * Checks that BulkProximityScannerImpl reports scan start, discoveries, updated lists and losses
 * to its callback, goes quiet after stopScanning, and passes Bluetooth state to a listener until
 * onPause. Before each test, a temporary JSON device list is named through a system property and
 * loaded into DeviceRegistry. The default adapter is enabled, and the scanner is built on a
 * ProximityManagerFactory whose ApiClient proxy answers every call with null. Scan time moves only
 * when runFor idles the main looper.
 */
package io.kontakt.installer_app.bulk.domain.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.ble.SimpleBluetoothStateListener;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.settings.ApplicationSettingsImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bulk scan over the Bluetooth stand-in, with two beacons around. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BulkProximityScannerImplTest {

    /**
     * Two devices at -50 and -80; the first test expects them in one update, listed as aaaa,bbbb.
     */
    private static final String BOTH = "{\"devices\": ["
            + "{\"uniqueId\": \"aaaa\", \"mac\": \"AA:AA:AA:AA:AA:01\", \"rssi\": -50},"
            + "{\"uniqueId\": \"bbbb\", \"mac\": \"AA:AA:AA:AA:AA:02\", \"rssi\": -80}]}";
    /**
     * Written mid-test so that bbbb leaves the registry while aaaa stays, which must produce a
     * loss for bbbb only.
     */
    private static final String ONLY_FIRST = "{\"devices\": ["
            + "{\"uniqueId\": \"aaaa\", \"mac\": \"AA:AA:AA:AA:AA:01\", \"rssi\": -50}]}";

    private File devicesFile;
    private ProximityManagerFactory factory;
    private BulkProximityScannerImpl scanner;

    /** Remembers the callbacks as "started", "found:id", "updated:id,id" and "lost:id" lines. */
    private static final class Recorder implements BulkProximityScanner.Callback {
        /**
         * Entries are kept in arrival order; the tests read the first entry, the last entry and
         * membership.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onScanStarted() {
            heard.add("started");
        }

        @Override
        public void onDeviceDiscovered(RemoteBluetoothDevice device) {
            heard.add("found:" + device.getUniqueId());
        }

        @Override
        public void onDevicesUpdated(List<RemoteBluetoothDevice> devices) {
            StringBuilder ids = new StringBuilder();
            for (RemoteBluetoothDevice device : devices) {
                // A comma precedes every id but the first, so devices aaaa and bbbb give
                // "aaaa,bbbb" and an empty list gives a bare "updated:".
                ids.append(ids.length() == 0 ? "" : ",").append(device.getUniqueId());
            }
            heard.add("updated:" + ids);
        }

        @Override
        public void onDeviceLost(RemoteBluetoothDevice device) {
            heard.add("lost:" + device.getUniqueId());
        }
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        devicesFile = File.createTempFile("devices", ".json");
        devicesFile.deleteOnExit();
        // The file is written before the property is set and the registry reloaded, so the first
        // load already holds both devices.
        useDevices(BOTH);
        System.setProperty(DeviceRegistry.DEVICES_FILE_PROPERTY, devicesFile.getPath());
        DeviceRegistry.reload();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A dynamic proxy gives the factory an ApiClient whose every method returns null.
        ApiClient apiClient = (ApiClient) Proxy.newProxyInstance(ApiClient.class.getClassLoader(),
                new Class<?>[]{ApiClient.class}, (proxy, method, args) -> null);
        factory = new ProximityManagerFactory(context, apiClient, new ApplicationSettingsImpl(context, new Gson()));
        scanner = new BulkProximityScannerImpl(factory, new ApplicationSettingsImpl(context, new Gson()));
    }

    @After
    public void tearDown() {
        // Pausing here also ends state forwarding, as the state test shows.
        scanner.onPause();
        System.clearProperty(DeviceRegistry.DEVICES_FILE_PROPERTY);
        DeviceRegistry.reload();
    }

    private void useDevices(String json) throws Exception {
        // Replaces the whole file; the tests follow each rewrite with DeviceRegistry.reload().
        Files.write(devicesFile.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void runFor(long seconds) {
        // Advances the main looper's clock by the given seconds, running every task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void discoveriesUpdatesAndLossesReachTheCallback() throws Exception {
        Recorder callback = new Recorder();
        scanner.startScanning(callback);
        runFor(3);

        assertTrue(scanner.isScanning());
        assertEquals("started", callback.heard.get(0));
        assertTrue(callback.heard.contains("found:aaaa"));
        assertTrue(callback.heard.contains("found:bbbb"));
        assertTrue(callback.heard.contains("updated:aaaa,bbbb"));

        useDevices(ONLY_FIRST);
        DeviceRegistry.reload();
        // Fifteen virtual seconds after the reload are enough here for bbbb to be reported lost.
        runFor(15);

        assertTrue(callback.heard.contains("lost:bbbb"));
        assertFalse(callback.heard.contains("lost:aaaa"));
        // The newest entry is an update naming aaaa alone, so no loss or discovery came after it.
        assertEquals("updated:aaaa", callback.heard.get(callback.heard.size() - 1));
    }

    @Test
    public void nothingIsHeardAfterStopping() {
        Recorder callback = new Recorder();
        scanner.startScanning(callback);
        runFor(3);

        scanner.stopScanning();
        int heardBefore = callback.heard.size();
        runFor(5);

        assertFalse(scanner.isScanning());
        assertEquals(heardBefore, callback.heard.size());
    }

    @Test
    public void bluetoothStateReachesTheListenerUntilPause() {
        List<SimpleBluetoothStateListener.BleStatus> heard = new ArrayList<>();
        scanner.setBluetoothStateListener(new SimpleBluetoothStateListener() {
            @Override
            public void onBleStatusChanged(BleStatus status) {
                heard.add(status);
            }
        });

        // STATE_OFF maps to DISABLED and STATE_ON to ENABLED; the STATE_OFF sent after onPause
        // must not reach the listener.
        factory.onBluetoothStateChanged(BluetoothAdapter.STATE_OFF);
        factory.onBluetoothStateChanged(BluetoothAdapter.STATE_ON);
        scanner.onPause();
        factory.onBluetoothStateChanged(BluetoothAdapter.STATE_OFF);

        assertEquals(List.of(SimpleBluetoothStateListener.BleStatus.DISABLED,
                SimpleBluetoothStateListener.BleStatus.ENABLED), heard);
    }
}
