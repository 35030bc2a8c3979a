/*
 * Tests the wrapper that ProximityManagerFactory hands out for nearby scans. It is cached until
 * clearCache, one scan serves all listeners and ends when the last one stops, refresh and clear
 * act on the devices seen so far, and adapter state broadcasts reach both wrapper and factory
 * listeners. setUp writes two devices to a temporary JSON file, points DeviceRegistry at it,
 * enables the adapter and builds the factory with an ApiClient proxy that answers every call with
 * null. tearDown clears the factory cache and the registry property. Scan time advances only
 * through runFor.
 */
package io.kontakt.installer_app.common.ble.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.discovery.EventType;
import com.kontakt.sdk.android.ble.exception.ScanError;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.ble.SimpleBluetoothStateListener;
import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateChangeListener;
import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateReceiver;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.settings.ApplicationSettingsImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby scan over the Bluetooth stand-in, with two beacons around. */
@RunWith(RobolectricTestRunner.class)
public class NearbyProximityWrapperTest {

    /**
     * Both devices list the same single profile and give no signal value.
     */
    private static final String DEVICES = "{\"devices\": ["
            + "{\"uniqueId\": \"aaaa\", \"mac\": \"AA:AA:AA:AA:AA:01\", \"config\": {\"profiles\": [\"KONTAKT_SECURE\"]}},"
            + "{\"uniqueId\": \"bbbb\", \"mac\": \"AA:AA:AA:AA:AA:02\", \"config\": {\"profiles\": [\"KONTAKT_SECURE\"]}}]}";

    /**
     * Kept for the receiver test, which passes it to onReceive.
     */
    private Context context;
    private ProximityManagerFactory factory;
    private NearbyProximityWrapper wrapper;

    /** Remembers what a scan listener heard, as "start", "stop" and "TYPE:uniqueId" lines. */
    private static final class Recorder implements InternalProximityListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onScanStart() {
            heard.add("start");
        }

        @Override
        public void onScanStop() {
            heard.add("stop");
        }

        @Override
        public void onEvent(BluetoothDeviceEvent event) {
            for (RemoteBluetoothDevice device : event.getDeviceList()) {
                // Adds one line per device in the event, so an event carrying both devices adds
                // two lines.
                heard.add(event.getEventType() + ":" + device.getUniqueId());
            }
        }

        @Override
        public void onScanError(ScanError scanError) {
            heard.add("error");
        }

        @Override
        public void onMonitoringCycleStart() {
        }

        @Override
        public void onMonitoringCycleStop() {
        }

        /** The distinct devices reported with the given event type. */
        TreeSet<String> devices(EventType type) {
            // A sorted set drops repeats, so a device reported by several events counts once and
            // the sets compare by content.
            TreeSet<String> devices = new TreeSet<>();
            for (String line : heard) {
                // The prefix is built by the same string concatenation as in onEvent, so the two
                // always match.
                if (line.startsWith(type + ":")) {
                    // Keeps the text after the first colon, so a line made from device aaaa yields
                    // aaaa.
                    devices.add(line.substring(line.indexOf(':') + 1));
                }
            }
            return devices;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("devices", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DEVICES.getBytes(StandardCharsets.UTF_8));
        System.setProperty(DeviceRegistry.DEVICES_FILE_PROPERTY, file.getPath());
        DeviceRegistry.reload();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ApiClient apiClient = (ApiClient) Proxy.newProxyInstance(ApiClient.class.getClassLoader(),
                new Class<?>[]{ApiClient.class}, (proxy, method, args) -> null);
        factory = new ProximityManagerFactory(context, apiClient, new ApplicationSettingsImpl(context, new Gson()));
        wrapper = factory.createNearbyWrapper();
    }

    @After
    public void tearDown() {
        // clearCache drops the cached wrapper, as the first test checks, before the registry
        // property is cleared.
        factory.clearCache();
        System.clearProperty(DeviceRegistry.DEVICES_FILE_PROPERTY);
        DeviceRegistry.reload();
    }

    private static void runFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void factoryHandsOutOneWrapperUntilItsCacheIsCleared() {
        // createProximityWrapper returns the very object createNearbyWrapper gave, so both calls
        // share one cache.
        assertSame(wrapper, factory.createProximityWrapper());

        factory.clearCache();

        assertNotSame(wrapper, factory.createNearbyWrapper());
    }

    @Test
    public void oneScanServesEveryListenerAndEndsWithTheLastOne() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();

        wrapper.startScanning(first);
        // The second listener joins the scan the first already asked for; both must still hear
        // start first.
        wrapper.startScanning(second);
        runFor(3);

        assertEquals("start", first.heard.get(0));
        assertEquals("start", second.heard.get(0));
        assertEquals(new TreeSet<>(List.of("aaaa", "bbbb")), first.devices(EventType.DEVICE_DISCOVERED));
        // Both listeners must be told about the same discovered devices.
        assertEquals(first.devices(EventType.DEVICE_DISCOVERED), second.devices(EventType.DEVICE_DISCOVERED));

        wrapper.stopScanning(first);
        runFor(3);
        // A stopped listener's last entry is its own stop notice, while the scan keeps running for
        // the other listener.
        assertEquals("stop", first.heard.get(first.heard.size() - 1));
        // The remaining listener still gets updates that include aaaa after the first has left.
        assertTrue(second.devices(EventType.DEVICES_UPDATE).contains("aaaa"));

        wrapper.stopScanning(second);
        int heardBefore = second.heard.size();
        runFor(3);
        // Stopping the last listener delivers its stop notice at once, before any idling, and
        // nothing arrives in the 3 s after.
        assertEquals("stop", second.heard.get(heardBefore - 1));
        assertEquals(heardBefore, second.heard.size());
    }

    @Test
    public void refreshReportsTheDevicesHeardSoFarAndClearMakesThemDiscoveredAgain() {
        Recorder listener = new Recorder();
        wrapper.startScanning(listener);
        runFor(3);

        listener.heard.clear();
        // Refresh reports synchronously: no idling comes between it and the check, yet both
        // devices arrive as an update.
        wrapper.refresh();
        assertEquals(new TreeSet<>(List.of("aaaa", "bbbb")), listener.devices(EventType.DEVICES_UPDATE));

        listener.heard.clear();
        // After clear the wrapper has forgotten both devices, so 3 s later they are reported as
        // discovered again.
        wrapper.clear();
        runFor(3);
        assertEquals(new TreeSet<>(List.of("aaaa", "bbbb")), listener.devices(EventType.DEVICE_DISCOVERED));
    }

    @Test
    public void bluetoothStateChangesReachTheStateListeners() {
        List<String> heard = new ArrayList<>();
        wrapper.addStateListener(new BluetoothStateChangeListener() {
            @Override
            public void onBluetoothConnected() {
                heard.add("connected");
            }

            @Override
            public void onBluetoothConnecting() {
                heard.add("connecting");
            }

            @Override
            public void onBluetoothDisconnected() {
                heard.add("disconnected");
            }

            @Override
            public void onBluetoothDisconnecting() {
                heard.add("disconnecting");
            }
        });
        // A factory-level listener that hears the same broadcasts as a simple enabled or disabled
        // status.
        factory.addBluetoothStateListener(new SimpleBluetoothStateListener() {
            @Override
            public void onBleStatusChanged(BleStatus status) {
                heard.add("simple " + status);
            }
        });
        // The receiver is driven by direct onReceive calls, so no system broadcast is needed.
        BluetoothStateReceiver receiver = new BluetoothStateReceiver(factory);

        for (int state : new int[]{BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF,
                BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON}) {
            receiver.onReceive(context, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        }

        // Turning states reach only the wrapper listener. For STATE_OFF and STATE_ON, the factory
        // listener hears DISABLED or ENABLED before the wrapper listener hears disconnected or
        // connected.
        assertEquals(List.of("disconnecting", "simple DISABLED", "disconnected", "connecting",
                "simple ENABLED", "connected"), heard);
    }
}
