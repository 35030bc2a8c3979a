/*
 * Runs the reference beacon firmware upgrade; loadDeviceInfo must run first, since it stores the
 * device id every later call uses. startUpgrade checks network, Bluetooth and permissions, then
 * fetches the device's firmware list and downloads the first entry's file on the io scheduler.
 * Back on the main thread it scans up to 30 seconds for the beacon and streams the bytes over a
 * new connection. When the transfer finishes, the connection is dropped, the cloud device record
 * gets the new firmware name, and the refreshed device decides between success and the
 * old-firmware notice. Every failure goes through handleError.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import android.util.Log;

import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.exception.KontaktDfuException;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.cloud.response.paginated.Firmwares;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.util.SecureProfileUtils;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.domain.bluetooth.connection.DeviceConnection;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.common.utils.FileUtils;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.common.utils.VersionUtils;
import io.kontakt.installer_app.installer.common.constants.ReferenceBeaconConstants;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReferenceBeaconUpgradePresenter extends BasePresenter<ReferenceBeaconUpgradeView> {

    private static final String LOG_TAG = ReferenceBeaconUpgradePresenter.class.getSimpleName();

    private static final String NO_INTERNET_ALLOWANCE_MESSAGE = "You should have the internet turned on before proceeding.";
    private static final String NO_BLUETOOTH_ALLOWANCE_MESSAGE = "You should have Bluetooth turned on before proceeding.";
    private static final String NO_PERMISSIONS_ALLOWANCE_MESSAGE = "You should accept location permissions before proceeding!";
    private static final String BLUETOOTH_NOT_ENABLED_ISSUE = "Bluetooth is turned off!";
    private static final String CURRENT_VERSION_MSG_PREFIX = "The current firmware version is ";
    private static final String FAIL_TO_SYNC_FIRMWARE_CLOUD_MESSAGE = "Error synchronizing updated firmware with Kio Cloud: ";
    private static final String UNABLE_TO_FIND_DEVICE_MESSAGE = "We could not detect your Reference Beacon, please make sure you are in its proximity.Contact support@vendor.example if you have any questions";
    private static final String FAIL_FIRMWARE_UPGRADE_MESSAGE = "Error during firmware upgrade: ";
    private static final String NO_FIRMWARE_MSG = "No available firmware updates!";

    /**
     * Holds the firmware-flow and cloud-sync subscriptions; release disposes it, and once
     * disposed, any stream added later is disposed right away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final KontaktCloud cloud;
    private final SecureProfileScanner scanner;

    /**
     * Set by loadDeviceInfo; fetchFirmwareList, scanAndConnect, updateDeviceFirmware and
     * fetchDevice all read it.
     */
    private String deviceId;
    /**
     * Null until a beacon is found during a scan; disconnectDevice tolerates the null case.
     */
    private DeviceConnection deviceConnection;

    public ReferenceBeaconUpgradePresenter(final KontaktCloud cloud, final SecureProfileScanner scanner) {
        this.cloud = cloud;
        this.scanner = scanner;
    }

    void startUpgrade() {
        // Each failed check reports its message and returns, so with no network neither Bluetooth
        // nor permissions are checked.
        if (!NetworkUtils.isNetworkAvailable(view.getHostContext())) {
            fail(NO_INTERNET_ALLOWANCE_MESSAGE);
            return;
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            fail(NO_BLUETOOTH_ALLOWANCE_MESSAGE);
            return;
        }

        // Switches the view to the progress container at 0% before the permission prompt appears.
        view.updateProgress(0);
        view.requestPermissions(new PermissionChecker.Callback() {
            @Override
            public void onGranted(final PermissionChecker.Type type) {
                startFirmwareFlow();
            }

            @Override
            public void onDenied(final PermissionChecker.Type type) {
                fail(NO_PERMISSIONS_ALLOWANCE_MESSAGE);
            }
        });
    }

    void loadDeviceInfo() {
        deviceId = view.getController().getUniqueId();
        final String firmwareVersion = view.getController().getFirmwareVersion();

        // If the device reports a version older than ReferenceBeaconConstants.VERSION, the
        // old-firmware notice is shown; otherwise the view navigates on without an upgrade.
        if (isFirmwareOutdated(firmwareVersion)) {
            view.showOldFirmware(firmwareVersion);
        } else {
            view.onUpToDate();
        }
    }

    void onBluetoothDisabled() {
        fail(BLUETOOTH_NOT_ENABLED_ISSUE);
    }

    /**
     * Stops pending streams and drops the connection first, then releases the shared scanner.
     */
    void release() {
        // Disposing first stops the firmware and sync streams before the connection and scanner
        // they use are torn down.
        disposables.dispose();
        disconnectDevice();
        scanner.release();
    }

    private void startFirmwareFlow() {
        disposables.add(fetchFirmwaresObservable()
                .flatMap(createFirmwareDownloader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startScanning, this::handleError));
    }

    private boolean isFirmwareOutdated(final String firmwareVersion) {
        // True when firmwareVersion is older than the required version constant, as VersionUtils
        // compares them.
        return VersionUtils.isOlderVersion(firmwareVersion, ReferenceBeaconConstants.VERSION);
    }

    private void handleDeviceFirmware(final Device device) {
        view.getController().setDevice(device);
        // The device is stored on the controller before the view decides what to show, so the
        // controller holds the refreshed record.
        view.hideLoading();

        // A device that is still older than the required version after the upgrade gets the notice
        // again instead of the success message.
        if (isFirmwareOutdated(device.getFirmware())) {
            view.showOldFirmware(device.getFirmware());
        } else {
            view.showSuccessMessage(CURRENT_VERSION_MSG_PREFIX + device.getFirmware());
        }
    }

    private void handleError(final Throwable throwable) {
        // Every failure path ends here: the scan is stopped and the connection dropped, and then
        // the message reaches the view through runSafely from the base presenter.
        Log.e(LOG_TAG, throwable.getMessage(), throwable);
        cleanUp();
        runSafely(() -> showErrorOnView(throwable));
    }

    private void showErrorOnView(final Throwable throwable) {
        view.hideLoading();
        view.showError(throwable.getMessage());
    }

    private void onDeviceFetched(final Device device) {
        runSafely(() -> handleDeviceFirmware(device));
    }

    private void syncUpdatedFirmware(final Firmware firmware) {
        disposables.add(updateDeviceObservable(firmware)
                .flatMap(deviceFetcher())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onDeviceFetched, this::onSyncFailed));
    }

    private void onSyncFailed(final Throwable throwable) {
        fail(FAIL_TO_SYNC_FIRMWARE_CLOUD_MESSAGE + throwable.getMessage());
    }

    private void startScanning(final ReferenceFirmwareContainer firmwareContainer) {
        // Any scan still running is stopped before a new one starts for the same device id.
        scanner.stopScanning();
        scanAndConnect(firmwareContainer);
    }

    private void scanAndConnect(ReferenceFirmwareContainer firmwareContainer) {
        scanner.scanForProfile(deviceId, new SecureProfileScanner.Listener() {
            @Override
            public void onProfileFound(final ISecureProfile secureProfile) {
                scanner.stopScanning();
                // The connection is created only after a matching profile is seen, and this
                // scanner listener itself is wrapped as the connection's timeout listener.
                deviceConnection = new DeviceConnection(
                        view.getHostContext(),
                        new ScanConnectionTimeoutListener(this)
                );

                deviceConnection.upgradeFirmware(
                        SecureProfileUtils.asRemoteBluetoothDevice(secureProfile),
                        firmwareContainer.firmwareBytes,
                        cloud,
                        createFirmwareListener(firmwareContainer.firmware),
                        false
                );
            }

            @Override
            public void onScanFinished() {
                // The scan finishing is reported as a not-found failure, which also stops the scan
                // and drops any connection.
                fail(UNABLE_TO_FIND_DEVICE_MESSAGE);
            }
        }, TimeUnit.SECONDS.toMillis(30));
    }

    private FirmwareUpdateListener createFirmwareListener(final Firmware firmware) {
        return new FirmwareUpdateListener() {
            @Override
            public void onStarted() {
                // Do nothing, upgrade initialized
            }

            @Override
            public void onError(final KontaktDfuException exception) {
                fail(FAIL_FIRMWARE_UPGRADE_MESSAGE + exception.getMessage());
            }

            @Override
            public void onFinished(final long deviceAddress) {
                // The connection is dropped before the cloud sync, so the record update runs
                // without a live Bluetooth link.
                disconnectDevice();
                syncUpdatedFirmware(firmware);
            }

            @Override
            public void onProgress(final int progress, final String remoteBluetoothDeviceName) {
                // Progress is forwarded through runSafely, the same guard used for errors and for
                // the final device.
                runSafely(() -> notifyProgress(progress));
            }

            private void notifyProgress(final int progress) {
                view.updateProgress(progress);
            }
        };
    }

    private void fail(final String errorMessage) {
        // Wraps a plain message in an Exception so that user-facing failures follow the same
        // cleanup and display path as thrown errors; the message becomes the error text.
        handleError(new Exception(errorMessage));
    }

    private void cleanUp() {
        scanner.stopScanning();
        disconnectDevice();
    }

    private void disconnectDevice() {
        try {
            // deviceConnection is null until the first profile is found; in that case the call
            // fails and is only logged at debug level.
            deviceConnection.destroy();
        } catch (NullPointerException exception) {
            Log.d(LOG_TAG, "Tried to destroy device connection, but it was already null");
        }
    }

    // Reactive

    private Observable<Firmwares> fetchFirmwaresObservable() {
        return Observable.fromCallable(this::fetchFirmwareList);
    }

    private Function<String, ObservableSource<Device>> deviceFetcher() {
        return this::observeDevice;
    }

    private ObservableSource observeDevice(final String s) throws Exception {
        // The string coming from the update call is not used; the device is fetched by the stored
        // deviceId.
        return Observable.fromCallable(this::fetchDevice);
    }

    private Observable<String> updateDeviceObservable(final Firmware firmware) {
        return Observable.fromCallable(() -> updateDeviceFirmware(firmware));
    }

    private String updateDeviceFirmware(final Firmware firmware) throws Exception {
        // Writes only the firmware name into the device record identified by deviceId; the
        // returned string feeds deviceFetcher.
        return cloud.devices()
                .update(deviceId)
                .with(new Device.Builder().firmware(firmware.getName()).build())
                .execute();
    }

    private Function<Firmwares, ObservableSource<ReferenceFirmwareContainer>> createFirmwareDownloader() {
        return firmwares -> Observable.fromCallable(() -> {
            final List<Firmware> firmwares1 = firmwares.getContent();
            // An empty list ends the flow with the no-firmware message through handleError.
            // Otherwise only the first entry is used: for entries A and B, the file at A's URL is
            // downloaded and paired with A.
            if (firmwares1.isEmpty()) {
                throw new Exception(NO_FIRMWARE_MSG);
            } else {
                return new ReferenceFirmwareContainer(
                        FileUtils.readFileDataFromUrl(firmwares1.get(0).getFileUrl()).getData(),
                        firmwares1.get(0));
            }
        });
    }

    private Firmwares fetchFirmwareList() throws Exception {
        return cloud.firmwares().fetch().forDevices(deviceId).execute();
    }

    private Device fetchDevice() throws Exception {
        final Devices devices = cloud.devices().fetch().withIds(deviceId).execute();
        // An empty result makes get(0) throw, which reaches onSyncFailed and is shown with the
        // sync-failure prefix.
        return devices.getContent().get(0);
    }

    /**
     * Carries the downloaded bytes together with their firmware entry, whose name is written to
     * the cloud once the transfer finishes.
     */
    private static class ReferenceFirmwareContainer {
        final byte[] firmwareBytes;
        final Firmware firmware;

        private ReferenceFirmwareContainer(byte[] firmwareBytes, Firmware firmware) {
            this.firmwareBytes = firmwareBytes;
            this.firmware = firmware;
        }
    }
}
