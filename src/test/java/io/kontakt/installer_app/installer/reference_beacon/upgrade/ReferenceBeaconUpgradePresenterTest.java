/*
 * Drives the firmware upgrade presenter through a recording view and a recording scanner. setUp
 * starts a scan and sets the code. loadDeviceInfo() compares the device firmware with the
 * reference version. startUpgrade() checks the Internet, then Bluetooth, then permissions, and
 * stops at the first that fails. Every view and scanner call is kept as a string so its order can
 * be asserted.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;

import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The firmware step of the reference beacon flow: a beacon older than the reference version must be
 * upgraded, a current one skips the step, and an upgrade only starts with Internet, Bluetooth and
 * permissions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferenceBeaconUpgradePresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> shown = new ArrayList<>();
    /**
     * Records scanner calls by name, separately from view calls.
     */
    private final List<String> scanner = new ArrayList<>();
    private final ReferenceBeaconController controller = new ReferenceBeaconController(null, null);
    private ReferenceBeaconUpgradePresenter presenter;
    private PermissionChecker.Callback permissionCallback;

    @Before
    public void setUp() {
        controller.startScan();
        controller.setCode("ref-1");
        // The first constructor argument is null, and the scanner records calls instead of
        // scanning.
        presenter = new ReferenceBeaconUpgradePresenter(null, new RecordingScanner());
        presenter.setView(new RecordingView());
        // Bluetooth starts on, so each test turns it off only where it needs the Bluetooth error.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void anOlderFirmwareMustBeUpgradedAndACurrentOneSkipsTheStep() {
        // Firmware 2.2.9 is older than 2.3.3, so it is shown as needing an upgrade. Firmware 2.3.3
        // itself counts as current.
        controller.setDevice(new Device.Builder().firmware("2.2.9").build());
        presenter.loadDeviceInfo();
        assertEquals(List.of("old firmware 2.2.9"), shown);

        shown.clear();
        controller.setDevice(new Device.Builder().firmware("2.3.3").build());
        presenter.loadDeviceInfo();
        assertEquals(List.of("up to date"), shown);
    }

    @Test
    public void theUpgradeNeedsInternetThenBluetoothThenPermissions() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, the upgrade fails before Bluetooth is checked. Each failure
        // hides the loading state before showing the error.
        shadowOf(manager).setActiveNetworkInfo(null);
        presenter.startUpgrade();
        assertEquals(List.of("hide loading", "error You should have the internet turned on before proceeding."), shown);

        shown.clear();
        shadowOf(manager).setActiveNetworkInfo(network);
        // The network is restored first so that the Bluetooth check is the one that fails.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        presenter.startUpgrade();
        assertEquals(List.of("hide loading", "error You should have Bluetooth turned on before proceeding."), shown);

        shown.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With both on, progress 0 is shown and permission is requested. A denial then hides the
        // loading state and shows the permission error.
        presenter.startUpgrade();
        permissionCallback.onDenied(PermissionChecker.Type.BT_SCAN_LOCATION);
        assertEquals(List.of("progress 0", "hide loading", "error You should accept location permissions before proceeding!"), shown);
    }

    @Test
    public void turningBluetoothOffFailsTheUpgradeAndStopsScanning() {
        // Bluetooth going off during an upgrade stops the scan as well as showing the error.
        presenter.onBluetoothDisabled();

        assertEquals(List.of("hide loading", "error Bluetooth is turned off!"), shown);
        assertEquals(List.of("stop"), scanner);
    }

    private class RecordingView implements ReferenceBeaconUpgradeView {
        @Override public void showOldFirmware(String firmwareVersion) { shown.add("old firmware " + firmwareVersion); }
        @Override public void updateProgress(int progress) { shown.add("progress " + progress); }
        @Override public void showSuccessMessage(String value) { shown.add("success " + value); }
        @Override public void hideLoading() { shown.add("hide loading"); }
        /**
         * The callback is kept so a test can grant or deny permission by hand.
         */
        @Override public void requestPermissions(PermissionChecker.Callback callback) { permissionCallback = callback; }
        @Override public ReferenceBeaconUpgradeController getController() { return controller; }
        @Override public void showError(String errorMessage) { shown.add("error " + errorMessage); }
        @Override public void onUpToDate() { shown.add("up to date"); }
        @Override public Context getHostContext() { return context; }
    }

    private class RecordingScanner implements SecureProfileScanner {
        /**
         * Each call is recorded, with the unique id where there is one. None of them scans.
         */
        @Override public void scanForProfile(String uniqueId, Listener listener, long timeout) { scanner.add("scan " + uniqueId); }
        @Override public void release() { scanner.add("release"); }
        @Override public void stopScanning() { scanner.add("stop"); }
    }
}
