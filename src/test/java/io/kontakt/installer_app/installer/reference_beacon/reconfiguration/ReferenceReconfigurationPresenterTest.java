/*
 * Drives the reference reconfiguration presenter with a recording view and a fake applier. setUp
 * gives the controller a code, a room numbered 5 and fingerprinting on. Each test then stores a
 * read-back config, calls onLoad(), and checks one outcome: the step is skipped, it finishes at
 * once, or it lists the changes and hands a config to the applier. Connectivity and Bluetooth are
 * toggled through Robolectric shadows to reach the error paths.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.TelemetryField;

import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem;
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
 * The reconfiguration step of the reference beacon flow: it skips itself when nothing needs to
 * change, lists the pending changes, and writes only those to the beacon.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ReferenceReconfigurationPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This list records view calls whose order the tests assert. Log and progress calls are left
     * out.
     */
    private final List<String> shown = new ArrayList<>();
    private final FakeApplier applier = new FakeApplier();
    private final ReferenceBeaconController controller = new ReferenceBeaconController(null, null);
    private ReferenceReconfigurationPresenter presenter;
    /**
     * Holds the last list passed to showItems, kept apart from the shown strings.
     */
    private List<ReconfigurationItem> items;
    private Runnable retry;

    @Before
    public void setUp() {
        controller.startScan();
        controller.setCode("ref-1");
        Room room = new Room(9);
        room.setRoomNumber(5);
        // Only the room is given. Its number, 5, is the value the beacon's room number must reach.
        controller.setTopology(new Topology(null, null, null, room));
        // With fingerprinting on, the telemetry packet, the scan-result field and the scan
        // interval become part of the wanted config.
        controller.setFingerprintingEnabled(true);
        presenter = new ReferenceReconfigurationPresenter(context, applier);
        presenter.setView(new RecordingView());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void aConfiguredBeaconSkipsTheStep() {
        controller.markCompleted();
        // A completed controller makes onLoad() show the already-configured state and nothing
        // else.
        presenter.onLoad();
        assertEquals(List.of("already configured"), shown);
    }

    @Test
    public void aBeaconThatNeedsNothingIsMarkedComplete() {
        controller.setReferenceConfiguration(new ReferenceConfiguration(fingerprintingConfig(5, 82_800L), false));
        // Room 5 and a 23-hour interval already match, so onLoad() reports success and marks the
        // controller complete.
        presenter.onLoad();

        assertEquals(List.of("success"), shown);
        assertTrue(controller.isComplete());
    }

    @Test
    public void pendingChangesAreListedWithTheirValues() {
        controller.setReferenceConfiguration(new ReferenceConfiguration(fingerprintingConfig(1, 0L), false));
        presenter.onLoad();
        // onLoad() only shows the pending state. The item list comes through
        // showReconfigurationItems().
        presenter.showReconfigurationItems();

        assertEquals(List.of("pending"), shown);
        // Each item is a label, the current value and the wanted one. Here that is room 1 to 5,
        // and an interval of 0 seconds to 82,800 seconds, shown as 23h.
        assertEquals(List.of(new ReconfigurationItem("Room number", "1", "5"),
                new ReconfigurationItem("Fingerprinting interval", "0s", "23h")), items);
    }

    @Test
    public void onlyThePendingChangesAreWritten() {
        controller.setReferenceConfiguration(new ReferenceConfiguration(fingerprintingConfig(1, 0L), false));
        presenter.onLoad();
        presenter.startConfiguration();

        // The applier receives its listener on start(). The listener carries the unique id and a
        // config built from the pending changes only.
        Config written = applier.listener.getConfig();
        assertEquals("ref-1", applier.listener.getUniqueId());
        assertEquals(Integer.valueOf(5), written.getRoomNumber());
        assertEquals(Long.valueOf(82_800L), written.getBleScanIntervalSeconds());
        // Shuffling was already off, so the written config leaves it null instead of setting it.
        assertEquals(null, written.getShuffled());
        assertEquals(List.of(PacketType.KONTAKT_LOCATION, PacketType.IBEACON, PacketType.KONTAKT_TLM), written.getPackets());

        // Reporting success through the listener is what marks the controller complete.
        applier.listener.onSuccess();
        assertTrue(controller.isComplete());
        assertEquals("success", shown.get(shown.size() - 1));
    }

    @Test
    public void withoutInternetOrBluetoothTheUserIsAskedToTurnThemOn() {
        presenter.onLoad();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back before the retry.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        presenter.startConfiguration();
        assertEquals("error You need to turn on the Internet before continuing", shown.get(shown.size() - 1));

        shadowOf(manager).setActiveNetworkInfo(network);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // The retry runs the same checks again, Internet before Bluetooth, and this time fails on
        // Bluetooth. start() is never called, so the listener stays null.
        retry.run();
        assertEquals("error You need to turn your Bluetooth on before continuing", shown.get(shown.size() - 1));
        assertEquals(null, applier.listener);
    }

    private static Config fingerprintingConfig(int roomNumber, long scanInterval) {
        // This config has the packets and telemetry that fingerprinting needs, with the room
        // number and scan interval left to each test.
        return new Config.Builder().roomNumber(roomNumber).bleScanIntervalSeconds(scanInterval)
                .packets(List.of(PacketType.KONTAKT_LOCATION, PacketType.IBEACON, PacketType.KONTAKT_TLM))
                .telemetryFields(List.of(TelemetryField.BLE_SCAN_RESULT)).build();
    }

    private class RecordingView implements ReferenceReconfigurationView {
        @NotNull
        @Override
        public ReferenceReconfigurationController getController() {
            return controller;
        }

        @Override
        public void showLog(@NotNull String message) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void showError(@NotNull String message, @NotNull Runnable retry) {
            shown.add("error " + message);
            ReferenceReconfigurationPresenterTest.this.retry = retry;
        }

        @Override
        public void showAlreadyConfigured() {
            shown.add("already configured");
        }

        @Override
        public void showPendingChanges() {
            shown.add("pending");
        }

        @Override
        public void showItems(@NotNull List<ReconfigurationItem> items) {
            ReferenceReconfigurationPresenterTest.this.items = items;
        }

        @Override
        public void showSuccess() {
            shown.add("success");
        }
    }

    /**
     * The fake passes null for all four constructor arguments and overrides start() and stop(), so
     * nothing is written to a device. start() only keeps the listener.
     */
    private static class FakeApplier extends DeviceConfigurationApplier {
        Listener listener;

        FakeApplier() {
            super(null, null, null, null);
        }

        @Override
        public void start(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void stop() {
        }
    }
}
