/*
 * Drives the readings screen for one device. load stores the unique id, passes it to the scanner
 * and reads the device from the repository, then pushes the header, telemetry banner and alias
 * state to the view. resume and pause start and stop the readings scan, and destroy stops it and
 * detaches the view. Scan results reach the view through readingsCallback, and are dropped while
 * no view is attached. load must run before loadDevice or resume, since both depend on the id it
 * stores.
 */
package io.kontakt.installer_app.preview.readings;

import android.text.TextUtils;
import android.util.Log;

import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.ble.util.DeviceUtils;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;
import io.kontakt.installer_app.preview.readings.scanner.DeviceReadingsScanner;

public class ReadingsPresenter extends BasePresenter<ReadingsView> {

    private static final String TAG = ReadingsPresenter.class.getSimpleName();

    private final DeviceReadingsScanner scanner;

    private final DataProvider dataProvider;

    /**
     * Held in a field so every startScanning call receives the same callback instance.
     */
    private final DeviceReadingsScanner.Callback readingsCallback = (device1, readings) -> onReadings(device1, readings);

    /**
     * Null until loadDevice runs; showDevice and refreshDeviceView both dereference it.
     */
    private DeviceWrapper device;
    private String deviceId;

    public ReadingsPresenter(DeviceReadingsScanner scanner, DataProvider dataProvider) {
        this.scanner = scanner;
        this.dataProvider = dataProvider;
    }

    private void refreshDeviceView() {
        Device device = this.device.getDevice();
        // Example: a non-gateway device that can transmit telemetry but whose configured packets
        // lack KONTAKT_TLM gets the enable prompt; a BEACON_PRO that cannot transmit telemetry
        // gets the firmware-update prompt; every other case hides the banner.
        boolean shouldEnableKontaktTelemetry =
                !DeviceUtils.isGateway(device.getModel()) &&
                        DeviceUtilsWrapper.canTransmitTelemetry(device) && !hasKontaktTlm(device);
        if (shouldEnableKontaktTelemetry) {
            view.showEnableKontaktTlmMessage(R.string.devices_enable_kontakt_tlm);
        } else if (device.getModel() == Model.BEACON_PRO && !DeviceUtilsWrapper.canTransmitTelemetry(device)) {
            view.showEnableKontaktTlmMessage(R.string.devices_update_firmware_for_ktlm);
        } else {
            view.hideEnableKontaktTlmMessage();
        }
    }

    private boolean hasKontaktTlm(Device device) {
        return device.getConfig().getPackets().contains(PacketType.KONTAKT_TLM);
    }

    private void onReadings(RemoteBluetoothDevice remoteDevice, TelemetryReadings readings) {
        // Callbacks that arrive after the view is detached are dropped. Each reading sets the
        // state to READING and keeps the progress indicator on.
        if (view == null) {
            return;
        }
        view.showReadings(readings);
        view.showDetailsState(DetailsState.READING);
        view.setProgressVisible(true);
    }

    private void showDevice() {
        view.showDevice(device);
        refreshDeviceView();
        String alias = device.getDevice().getAlias();
        if (!TextUtils.isEmpty(alias)) {
            view.showAlias(alias);
        } else {
            view.showNoAlias();
        }
    }

    private void startScan() {
        // With Bluetooth off, no permission is requested: the header shows OUT_OF_RANGE and
        // progress stops.
        if (!BluetoothUtils.isBluetoothEnabled()) {
            view.showDetailsState(DetailsState.OUT_OF_RANGE);
            view.setProgressVisible(false);
            return;
        }

        // Scanning starts only once the view's permission request is granted; a denial shows a red
        // snackbar and leaves the state as it was.
        PermissionChecker.Callback permissionCallback = new PermissionChecker.Callback() {
            @Override
            public void onGranted(PermissionChecker.Type type) {
                scanner.startScanning(readingsCallback);
                view.showDetailsState(DetailsState.RANGING);
                view.setProgressVisible(true);
                Log.i(TAG, "Device readings scan started");
            }

            @Override
            public void onDenied(PermissionChecker.Type type) {
                view.showSnackbar(R.string.bt_scan_location_request_message, R.color.red);
            }
        };

        view.requestPermission(permissionCallback);
    }

    private void stopScan() {
        // Runs unconditionally, so pause or destroy without an earlier start still sets the view
        // to IDLE.
        scanner.stopScanning();
        view.showDetailsState(DetailsState.IDLE);
        view.setProgressVisible(false);
        Log.i(TAG, "Device readings scan stopped");
    }

    void load(String deviceId) {
        this.deviceId = deviceId;
        scanner.setUniqueId(deviceId);
        loadDevice();
    }

    void loadDevice() {
        // Reads by the id stored in load; the content observer repeats this lookup on every
        // change.
        device = dataProvider.getDeviceRepository().getByUniqueId(deviceId);
        showDevice();
    }

    void destroy() {
        // stopScan reports IDLE to the view, so it runs before detachView.
        stopScan();
        detachView();
    }

    void pause() {
        stopScan();
    }

    void resume() {
        startScan();
    }
}
