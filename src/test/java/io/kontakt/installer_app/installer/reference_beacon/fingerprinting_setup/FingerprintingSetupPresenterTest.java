/*
 * Drives the fingerprinting setup presenter through a recording view and a fake scanner. setUp
 * starts a scan and sets the code on a controller that the view hands to the presenter.
 * initialize() then either proceeds, restores a stored choice, or asks for permission. The
 * captured permission callback and retry runnable let each test step through the flow by hand, and
 * the shown list records every view call in order.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.PortalBeamApi;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.PacketType;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconController;
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fingerprinting step: a finished beacon skips it, a config read earlier restores the user's
 * choice without touching the device, and otherwise the device config is read after the Bluetooth
 * permission is granted, with every failure offering a retry that asks again.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class FingerprintingSetupPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each view call appends a short string here, so a test can compare the whole sequence at
     * once.
     */
    private final List<String> shown = new ArrayList<>();
    private final FakeScanner scanner = new FakeScanner();
    private final ReferenceBeaconController controller = new ReferenceBeaconController(null, null);
    private FingerprintingSetupPresenter presenter;
    /**
     * This is set only when the presenter asks for permission. Tests null it before a retry so
     * that a fresh request can be told apart from the old one.
     */
    private PermissionChecker.Callback permissionCallback;
    private Runnable retry;

    @Before
    public void setUp() {
        controller.startScan();
        controller.setCode("ref-1");
        // The reader is built on the fake scanner and on a cloud whose every method throws.
        InstallerReadall readall = new InstallerReadall(scanner, context, new ReadAllApplier(context, new UnusedCloud()));
        presenter = new FingerprintingSetupPresenter(readall);
        presenter.setView(new RecordingView());
        // Robolectric's shadow reports Bluetooth as on, so only the permission and scan outcomes
        // decide each path.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void aFinishedBeaconSkipsTheStep() {
        controller.markCompleted();
        presenter.initialize();
        assertEquals(List.of("proceed"), shown);
    }

    @Test
    public void aConfigReadEarlierRestoresTheUsersChoice() {
        controller.setReferenceConfiguration(new ReferenceConfiguration(
                new Config.Builder().packets(List.of(PacketType.IBEACON)).build(), false));
        controller.setFingerprintingEnabled(true);

        // The stored config and choice are enough here: the checkbox is set to true and the view
        // is told it is ready. No permission is requested, so the device is not read.
        presenter.initialize();

        assertEquals(List.of("checked true", "ready"), shown);
        assertNull(permissionCallback);
    }

    @Test
    public void aDeniedPermissionCanBeAskedAgain() {
        presenter.initialize();
        // A denial ends in an error whose retry asks for permission again instead of reading
        // straight away.
        permissionCallback.onDenied(PermissionChecker.Type.BT_SCAN_LOCATION);
        assertEquals(List.of("error You need to accept Bluetooth permissions before continuing"), shown);

        permissionCallback = null;
        retry.run();
        assertNotNull(permissionCallback);
    }

    @Test
    public void theDeviceIsLookedForByItsUniqueIdAndATimeoutCanBeRetried() {
        presenter.initialize();
        permissionCallback.onGranted(PermissionChecker.Type.BT_SCAN_LOCATION);
        // The scan looks for the profile under the controller's code.
        assertEquals("ref-1", scanner.uniqueId);

        // Ending the scan with no profile found turns the progress message into a timeout error.
        scanner.listener.onScanFinished();
        assertEquals(List.of("progress Looking for device",
                "error Timeout looking for your device - is it in your proximity?"), shown);

        permissionCallback = null;
        retry.run();
        assertNotNull(permissionCallback);
    }

    private class RecordingView implements FingerprintingSetupView {
        @Override public void showProgress(@NotNull String progress) { shown.add("progress " + progress); }
        @Override public void setFingerprintingChecked(boolean checked) { shown.add("checked " + checked); }
        /**
         * The retry runnable is kept so a test can run it the way the user's retry tap would.
         */
        @Override public void showError(@NotNull String errorMsg, @NotNull Runnable onRetry) {
            shown.add("error " + errorMsg);
            retry = onRetry;
        }
        @Override public void onReady() { shown.add("ready"); }
        @Override public void requestPermissions(@NotNull PermissionChecker.Callback callback) { permissionCallback = callback; }
        /**
         * The presenter reaches the controller only through this view method.
         */
        @NotNull @Override public FingerprintingSetupController getController() { return controller; }
        @Override public void proceed() { shown.add("proceed"); }
    }

    /**
     * This scanner records the unique id and listener of the latest scan request and does nothing
     * else, so the test decides when and how the scan ends.
     */
    private static class FakeScanner implements SecureProfileScanner {
        String uniqueId;
        Listener listener;

        @Override
        public void scanForProfile(String uniqueId, Listener listener, long timeout) {
            this.uniqueId = uniqueId;
            this.listener = listener;
        }

        @Override public void release() { }
        @Override public void stopScanning() { }
    }

    /** No read gets as far as the cloud here. */
    private static class UnusedCloud implements KontaktCloud {
        /**
         * Throwing rather than returning null makes any unexpected cloud call fail loudly at its
         * source.
         */
        @Override public DevicesApi devices() { throw new UnsupportedOperationException(); }
        @Override public ConfigsApi configs() { throw new UnsupportedOperationException(); }
        @Override public ManagersApi managers() { throw new UnsupportedOperationException(); }
        @Override public FirmwaresApi firmwares() { throw new UnsupportedOperationException(); }
        @Override public PortalBeamApi portalBeam() { throw new UnsupportedOperationException(); }
    }
}
