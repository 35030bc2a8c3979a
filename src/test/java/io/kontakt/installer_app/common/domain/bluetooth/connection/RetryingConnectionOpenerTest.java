/*
 * Tests RetryingConnectionOpener against a registry holding one device with a password. A
 * reachable device is handed over as an open connection, an address missing from the registry is
 * retried and finally reported as GATT_STATUS_ERROR, and a refused password is reported once as
 * ERROR_AUTHENTICATION. The listener records every opened connection and error code, and
 * getOperation always returns the same object. tearDown stops the opener before clearing the
 * registry property.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.kontakt.sdk.android.ble.connection.DeviceConnectionError;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.io.File;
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

/** Opening connections to the Bluetooth stand-in's one device, or to a device that is not there. */
@RunWith(RobolectricTestRunner.class)
public class RetryingConnectionOpenerTest {

    private Context context;
    /**
     * Only returned from getOperation; no test inspects it.
     */
    private final Object operation = new Object();
    /**
     * Connections in the order the listener received them; each test expects either none or
     * exactly one.
     */
    private final List<Object> opened = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private RetryingConnectionOpener<KontaktDeviceConnection> opener;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("devices", ".json");
        file.deleteOnExit();
        // A single device with a password, the only one nearbyDevice can return.
        Files.write(file.toPath(), ("[{\"uniqueId\": \"aaaa\", \"mac\": \"AA:AA:AA:AA:AA:01\","
                + " \"password\": \"secret\"}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty(DeviceRegistry.DEVICES_FILE_PROPERTY, file.getPath());
        DeviceRegistry.reload();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        opener = new RetryingConnectionOpener<>(context,
                new RetryingConnectionOpener.OperationListener<KontaktDeviceConnection>() {
                    @Override
                    public Object getOperation() {
                        return operation;
                    }

                    @Override
                    public void onConnectionOpened(KontaktDeviceConnection connection) {
                        opened.add(connection);
                    }

                    @Override
                    public void onOpenError(int code) {
                        errors.add(code);
                    }
                });
    }

    @After
    public void tearDown() {
        opener.stop();
        System.clearProperty(DeviceRegistry.DEVICES_FILE_PROPERTY);
        DeviceRegistry.reload();
    }

    private static void runFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static BaseDevice nearbyDevice() {
        // The advertisement of the registry's first and only device, for the one profile these
        // tests use.
        return DeviceRegistry.get().getDevices().get(0).advertisement(DeviceProfile.KONTAKT_SECURE, 0);
    }

    @Test
    public void readyConnectionIsHandedToTheListener() {
        RemoteBluetoothDevice device = nearbyDevice();

        opener.connect(device);
        runFor(Duration.ofSeconds(1));

        assertEquals(1, opened.size());
        // The connection wraps the very device object that was passed to connect.
        assertSame(device, ((KontaktDeviceConnection) opened.get(0)).getDevice());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void deviceThatNeverAnswersIsTriedThreeTimesBeforeTheGattStatusIsReported() {
        BaseDevice.Values values = new BaseDevice.Values();
        values.address = "AA:AA:AA:AA:AA:99";
        values.uniqueId = "gone";
        // This address is not in the registry, so no attempt can succeed.
        opener.connect(new SecureProfile(values, null, null, null));

        // Each attempt times out after 5 s and the next follows 1 s later.
        runFor(Duration.ofSeconds(16));
        // At 16 s the third attempt, started at 12 s, has not yet timed out, so no error has been
        // reported.
        assertTrue(errors.isEmpty());

        // That third attempt times out at 17 s, inside the next 2 s, and only then is a single
        // GATT_STATUS_ERROR reported.
        runFor(Duration.ofSeconds(2));
        assertEquals(List.of(DeviceConnectionError.GATT_STATUS_ERROR), errors);
        assertTrue(opened.isEmpty());
    }

    @Test
    public void refusedPasswordIsReportedWithoutRetrying() {
        BaseDevice device = nearbyDevice();
        // Changing the password on the device object makes authentication fail against the
        // password the registry holds.
        device.setPassword("wrong".getBytes(StandardCharsets.UTF_8));

        opener.connect(device);
        runFor(Duration.ofSeconds(1));

        assertEquals(List.of(DeviceConnectionError.ERROR_AUTHENTICATION), errors);
        runFor(Duration.ofSeconds(10));
        // Ten more seconds bring no second error, so a refused password is not retried.
        assertEquals(1, errors.size());
        assertTrue(opened.isEmpty());
    }
}
