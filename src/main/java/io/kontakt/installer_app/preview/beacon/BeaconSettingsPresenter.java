/*
 * Presenter for the beacon settings screen that loads the stored device, firmware list and config
 * from local repositories, finds the beacon over Bluetooth and drives every operation on it
 * through one DeviceConnection. The operations are reading and syncing its state to the cloud,
 * blinking its LED, writing secure, pending or custom configs followed by a time sync, and
 * firmware updates. attachDevice must run first, because it sets the device, creates the
 * connection and schedules the first data load. Most actions check network and pending-config
 * state, scan when no address is known and re-enter through ScanCallback once the beacon is found.
 * Progress is tracked in shared fields (operating, updating, scanning, pendingConfig, macScanned,
 * firstLoad), and callbacks reach the UI through a main-looper Handler.
 */
package io.kontakt.installer_app.preview.beacon;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.ble.connection.WriteListener.WriteResponse;
import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.exception.KontaktDfuException;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.Predicate;
import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.enums.ApplyContext;
import io.kontakt.installer_app.answers.enums.ConfigType;
import io.kontakt.installer_app.answers.event.ConfigApplyFailureEvent;
import io.kontakt.installer_app.answers.event.ConfigApplySuccessEvent;
import io.kontakt.installer_app.answers.event.FirmwareUpdateSuccessEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.domain.bluetooth.connection.DeviceConnection;
import io.kontakt.installer_app.common.domain.bluetooth.connection.contract.OperationListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.contract.sync_internal_state.SyncInternalStateOutput;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.SyncTimeOfflineListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.configuration.model.Environment;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.BooleanViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.domain.config.ConfigCreator;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettings;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Callbacks can arrive after release has detached the view, so the ready, failure and progress
 * paths check view for null before touching it.
 */
public class BeaconSettingsPresenter extends BasePresenter<BeaconSettingsView> {

    /**
     * Scan timeout is 30 s (30000 ms); syncDelayMillis (2000 ms) is the wait before reloading data
     * after the first load; writeDelayMillis (2000 ms) is the wait between showing WRITING and
     * writing a pending config.
     */
    private static final long
            scanTimeoutMillis = TimeUnit.SECONDS.toMillis(30),
            syncDelayMillis = TimeUnit.SECONDS.toMillis(2),
            writeDelayMillis = TimeUnit.SECONDS.toMillis(2);
    private static final String logTag = "BeaconSettingsPresenter";
    private final DataProvider dataProvider;
    private final DeviceDetailsScanner scanner;
    /**
     * Brings BLE and cloud callbacks onto the main thread and runs the delayed steps;
     * removeCallbacksAndMessages(null) in reloadOnDataChange, disconnectIfIdle and release drops
     * every queued task, including the scan timeout and delayed writes.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ApiClient apiClient;
    private final ConfigCreator configCreator;
    private final ConfigEncrypter configEncrypter;
    private final FirmwareManager firmwareManager;
    /**
     * Stays true until startReadingDevice runs. While true, scanOrStartRead scans with the battery
     * filter before reading, and reloadOnDataChange loads at once without showing SYNCING_CLOUD.
     */
    private boolean firstLoad = true;
    /**
     * Listener for blinkLed: success is posted to the main thread to restore the ready UI, and
     * failure goes through reportError, which logs and posts the blink failure state.
     */
    private final WriteListener writeListener = new WriteListener() {
        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            mainHandler.post(() -> showReadyState());
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            reportError("Error performing readall: " + errorCause);
        }

        private void showReadyState() {
            setOperating(false);
            if (view != null) {
                view.showDetails(DetailsState.READY);
                view.setButtonsEnabled(false);
                view.setDisconnectVisible(true);
            }
        }
    };
    /**
     * Listener for updates started by matchFirmwareUpdate. On finish it runs onFirmwareInstalled
     * to record the new version. On error, retry goes back through beginFirmwareUpdate, so network
     * and pending-config checks run again.
     */
    private final FirmwareUpdateListener firmwareUpdateListener = new FirmwareUpdateListener() {

        @Override
        public void onStarted() {
            showUpdateStarted();
        }

        @Override
        public void onProgress(int percentage, String currentFile) {
            showUpdateProgress(percentage);
        }

        @Override
        public void onFinished(long durationMillis) {
            onUpdateFinished(BeaconSettingsPresenter.this::onFirmwareInstalled, durationMillis);
        }

        @Override
        public void onError(KontaktDfuException e) {
            showFirmwareError(e, this::retryUpdate);
        }

        private void retryUpdate() {
            beginFirmwareUpdate();
        }
    };
    /**
     * Handed to every DeviceConnection created in attachDevice.
     */
    private final ConnectionTimeoutListener connectionTimeoutListener = new BeaconPresenterTimeoutListener(this);
    private final OperationListener<SyncInternalStateOutput> syncStateListener = new SynchronizeInternalStateListener();
    /**
     * Shared by secure and pending writes; writeSecureConfig and writePendingConfig set its
     * configType just before writing, so a later failure retries and logs the matching type.
     */
    private final SettingsWriteConfigListener settingsWriteListener = new SettingsWriteConfigListener();
    /**
     * Receives the result of configCreator.prepareSecureConfig for a settings write. A ready
     * config is written on the main thread. An error with HTTP 402 shows the payment-required
     * message instead of a retry dialog, and any other error offers a retry that restarts
     * startSecureWrite from its network check.
     */
    private final ConfigCreator.SecureConfigAvailableCallback secureConfigCallback = new ConfigCreator.SecureConfigAvailableCallback() {
        @Override
        public void onConfigReady(Config config) {
            postSecureWrite(config);
        }

        @Override
        public void onConfigError(DetailsState state, KontaktCloudException e) {
            setOperating(false);
            view.showDetails(state);
            view.setButtonsEnabled(false);
            if (e != null && e.getErrorCode() == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                showPaymentRequired();
            } else {
                view.showConfirmDialog(state.message, R.string.devices_retry, R.color.red, BeaconSettingsPresenter.this::startSecureWrite);
            }
        }
    };
    /**
     * Same callback shape for the custom config built in writeCustomConfig; errors only reset the
     * UI and offer no retry.
     */
    private final ConfigCreator.SecureConfigAvailableCallback customConfigCallback = new ConfigCreator.SecureConfigAvailableCallback() {
        @Override
        public void onConfigReady(Config config) {
            postWriteConfig(config);
        }

        @Override
        public void onConfigError(DetailsState state, KontaktCloudException e) {
            setOperating(false);
            view.showDetails(state);
            view.setButtonsEnabled(false);
        }
    };
    /**
     * Listener for the custom config write. On success it shows a "100%" toast, stores the
     * response together with the current alias and reports success as SECURE directly, without the
     * time sync that settingsWriteListener performs. Write and GATT failures both end in
     * RESETTING_BATTERY_FAILED.
     */
    private final WriteConfigListener writeConfigListener = new WriteConfigListener() {
        @Override
        public void onStarted() {
            BeaconSettingsPresenter.this.view.showDetails(DetailsState.RESETTING_BATTERY);
            BeaconSettingsPresenter.this.view.setDisconnectVisible(false);
            BeaconSettingsPresenter.this.view.setButtonsEnabled(true);
        }

        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            if (view != null) {
                view.showToast(100 + "%");
            }
            postSaveResponseWithAlias(writeResponse, getAliasValue());
            onWriteSuccess2(ConfigType.SECURE);
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            showResetFailure();
        }

        @Override
        public void onGattError(int errorCode) {
            showResetFailure();
        }

        private void showResetFailure() {
            setOperating(false);
            BeaconSettingsPresenter.this.view.showDetails(DetailsState.RESETTING_BATTERY_FAILED);
            BeaconSettingsPresenter.this.view.setButtonsEnabled(false);
        }
    };
    private final AppController appController;
    private final DatabaseManager databaseManager;
    private final FirmwareFileManager firmwareFileManager;
    private final ApplicationSettings settings;
    private final AppConfiguration appConfiguration;
    /**
     * Kept as fields so the same Runnable instances can be scheduled and later removed from
     * mainHandler.
     */
    private final Runnable bluetoothCheckRunnable = this::checkBluetoothAndScan;
    private final Runnable scanTimeoutRunnable = this::showScanTimeout;
    /**
     * Used by encryptAndWriteConfig when the stored config is not yet secure. The encrypted result
     * replaces the config field, which writePendingConfig later writes. An error offers a retry of
     * the whole pending flow, including any rescan.
     */
    private final ConfigEncrypter.Callback encryptCallback = new ConfigEncrypter.Callback() {
        @Override
        public void onError(CloudError error) {
            setOperating(false);
            DetailsState state = DetailsState.PREPARING_CONFIGURATION_ERROR;
            view.showDetails(state);
            view.setButtonsEnabled(false);
            view.showConfirmDialog(state.message, R.string.devices_retry, R.color.red, BeaconSettingsPresenter.this::prepareForPendingWrite);
        }

        @Override
        public void onEncrypted(Config config) {
            BeaconSettingsPresenter.this.config = config;
            scheduleConfigWrite();
        }
    };
    private DeviceWrapper deviceWrapper;
    /**
     * Replaced by a new ScannedDevice on every qualifying scan hit; an empty address means the
     * next operation has to scan first.
     */
    private ScannedDevice device;
    private DeviceConnection connection;
    private Config config;
    /**
     * Once true it stays true, and every later secure or pending write scans first to pick up the
     * current MAC.
     */
    private boolean macScanned;
    private boolean operating;
    private boolean updating;
    private boolean scanning;
    /**
     * Set by updateDetailsView when the stored device is disabled and a stored config exists;
     * while true, blink, read-all, firmware and custom writes are refused with a snackbar.
     */
    private boolean pendingConfig;
    private List<Firmware> firmwareList;

    public BeaconSettingsPresenter(
            DataProvider dataProvider,
            DeviceDetailsScanner scanner,
            AppController appController,
            DatabaseManager databaseManager,
            FirmwareManager firmwareManager,
            FirmwareFileManager firmwareFileManager,
            ApiClient apiClient,
            ConfigCreator configCreator,
            ConfigEncrypter configEncrypter,
            ApplicationSettings settings,
            AppConfiguration appConfiguration) {
        this.dataProvider = dataProvider;
        this.scanner = scanner;
        this.appController = appController;
        this.databaseManager = databaseManager;
        this.firmwareManager = firmwareManager;
        this.firmwareFileManager = firmwareFileManager;
        this.apiClient = apiClient;
        this.configCreator = configCreator;
        this.configEncrypter = configEncrypter;
        this.settings = settings;
        this.appConfiguration = appConfiguration;
    }

    /**
     * Edits are allowed only when the stored firmware version is not a legacy one, according to
     * DeviceUtilsWrapper.
     */
    private void applyFirmwareState() {
        if (this.view != null && this.deviceWrapper != null) {
            String currentFirmware = this.deviceWrapper.getDevice().getFirmware();
            boolean enable = DeviceUtilsWrapper.isNotLegacyVersion(currentFirmware);
            view.setEditable(enable);
        }
    }

    /**
     * Shared end step for both firmware listeners. Flags are cleared and the connection dropped
     * before the listener-specific action runs: onFirmwareInstalled for the manager-driven update,
     * finishWithResult for an image supplied by the caller.
     */
    private void onUpdateFinished(Runnable whenFinishedAction, long durationMillis) {
        setUpdating(false);
        setOperating(false);
        connection.disconnect();
        Log.i(logTag, "Update firmware duration in millis: " + durationMillis);
        whenFinishedAction.run();
    }

    /**
     * Hides the offered update in the view and cancels any update held by the firmware manager.
     */
    private void clearFirmwareSelection() {
        view.showResult(false, null);
        firmwareManager.cancelUpdate();
    }

    /**
     * The DFU percentage is passed unchanged to setTitleRes.
     */
    private void showUpdateProgress(int percentage) {
        if (view != null) {
            view.setTitleRes(percentage);
        }
    }

    private void showUpdateStarting() {
        refreshViewItems();
        view.setDisconnectVisible(false);
        view.setProgressVisible(false);
        view.showDetails(DetailsState.UPDATE_STARTING);
        view.setButtonsEnabled(true);
    }

    private void showUpdateStarted() {
        view.showDetails(DetailsState.UPDATE_STARTED);
    }

    /**
     * Can be called from BLE or cloud callbacks, so only logging happens here and the UI change is
     * posted to the main thread.
     */
    private void reportError(String message) {
        Log.e(logTag, message);
        mainHandler.post(this::showBlinkFailure);
    }

    /**
     * Returns the summary of the first ALIAS item in the view, or null when the view has none.
     */
    private String getAliasValue() {
        for (BaseViewModelItem item : view.getViewModelItems()) {
            if (item.getType() == ItemType.ALIAS) {
                return item.getSummary();
            }
        }
        return null;
    }

    /**
     * Clearing the address forces any following operation to scan again before connecting.
     */
    private void finishWithResult() {
        device.setAddress(null);
        view.setResult(16);
        view.dismissProgress();
        setOperating(false);
        setUpdating(false);
        appController.requestSyncForSources(Collections.singleton(getUniqueId()));
    }

    /**
     * Looks up the stored credentials by the stored device's unique id and returns only the
     * password, which the connection uses for time sync and state sync.
     */
    private String getPassword() {
        return databaseManager.getCredentials(view.getViewContext().getContentResolver(), deviceWrapper.getDevice().getUniqueId()).getPassword();
    }

    /**
     * Clearing firstLoad here means later Bluetooth checks go straight to reading instead of
     * scanning with the battery filter.
     */
    private void startReadingDevice() {
        firstLoad = false;
        setOperating(true);
        showDeviceReadState();
    }

    private void showSyncFailure(String message) {
        setOperating(false);
        if (view != null) {
            view.showDetails(DetailsState.SYNCHRONIZING_READALL_FAILED);
            view.setButtonsEnabled(false);
            view.setDisconnectVisible(true);
            view.showErrorMessage(message);
        }
    }

    private void showBlinkFailure() {
        setOperating(false);
        if (view != null) {
            view.showDetails(DetailsState.BLINKING_LED_FAILED);
            view.setButtonsEnabled(false);
            view.setDisconnectVisible(true);
        }
    }

    /**
     * Acts only when the manager has a current firmware, which checkFirmwareAvailable set earlier.
     * It records the new name on the device and in settings, drops firmwareList until the next
     * loadDeviceData, requests a sync and closes the screen with a result. The busy flags are
     * cleared even when no firmware was set.
     */
    private void onFirmwareInstalled() {
        Firmware firmware = firmwareManager.getCurrentFirmware();
        if (firmware != null) {
            device.setFirmwareVersion(firmware.getName());
            device.setAddress(null);
            firmwareList = null;
            firmwareManager.saveFirmwareSetting(device.getUniqueId(), firmware.getName());
            appController.requestSyncForSources(Collections.singleton(getUniqueId()));
            clearFirmwareSelection();
            view.setResult(16);
            view.dismissProgress();
            Log.d(logTag, "Updating device firmware to: " + firmware.getName());
            logFirmwareUpdateSuccess();
        }
        setOperating(false);
        setUpdating(false);
    }

    /**
     * Runs 30 s after startScan unless a discovery or a permission denial removed it first; it
     * only shows the snackbar.
     */
    private void showScanTimeout() {
        view.showSnackbar(R.string.devices_scan_timeout, R.color.theme_kontakt_blue);
    }

    /**
     * Stores the time-sync response in the arbitrary secure config repository on the main thread.
     */
    private void postSaveResponse(WriteResponse writeResponse) {
        mainHandler.post(() -> storeResponseConfig(writeResponse));
    }

    /**
     * Writes the response and alias into the database marked SYNC_NEEDED, so the sync service
     * later uploads them.
     */
    private void postSaveResponseWithAlias(WriteResponse writeResponse, String alias) {
        mainHandler.post(() -> saveResponseToDatabase(writeResponse, alias));
    }

    /**
     * Only PENDING_SECURE and SECURE have a retry path; any other type leaves the retry dialog
     * without effect.
     */
    private void retryWrite(ConfigType type) {
        if (type == ConfigType.PENDING_SECURE) {
            prepareForPendingWrite();
        } else if (type == ConfigType.SECURE) {
            startSecureWrite();
        }
    }

    /**
     * Writes the stored config: an unsecured config is encrypted first and written from
     * encryptCallback, while an already secure one is scheduled at once. Both paths end in
     * writePendingConfig.
     */
    private void encryptAndWriteConfig() {
        setOperating(true);
        view.setRefreshing(false);
        view.setButtonsEnabled(true);
        view.showDetails(DetailsState.PREPARING_CONFIGURATION);
        view.setDisconnectVisible(false);
        if (!config.isSecureConfig()) {
            configEncrypter.encrypt(config, encryptCallback);
        } else {
            scheduleConfigWrite();
        }
    }

    /**
     * Builds a config from the device model, the scanned shuffle flag and the current view items,
     * then lets configCreator turn it into a secure config asynchronously for
     * secureConfigCallback.
     */
    private void prepareSecureConfig() {
        Log.d(logTag, "Preparing secure configuration");
        setOperating(true);
        view.showDetails(DetailsState.PREPARING_CONFIGURATION);
        view.setButtonsEnabled(true);
        Config config = configCreator.createConfig(deviceWrapper.getDevice().getModel(), device.isShuffled(), view.getViewModelItems());
        configCreator.prepareSecureConfig(device.getUniqueId(), config, secureConfigCallback);
    }

    /**
     * Reads device, firmware list and config synchronously from the repositories, then refreshes
     * the UI only if nothing is running.
     */
    private void loadDeviceData() {
        deviceWrapper = dataProvider.getDeviceRepository().getByUniqueId(device.getUniqueId());
        firmwareList = dataProvider.getFirmwareRepository().getAll();
        config = dataProvider.getConfigRepository().getByUniqueId(device.getUniqueId());
        refreshIfLoaded();
    }

    /**
     * On the first load the scan ignores discoveries reporting battery power -1 and keeps
     * scanning; a qualifying hit shows the battery level and then starts reading.
     */
    private void scanOrStartRead() {
        if (firstLoad) {
            startScan(new ScanCallback(this::showBatteryLevel).withFilter(device -> device.getBatteryPower() != -1));
        } else {
            startReadingDevice();
        }
    }

    /**
     * For a device whose stored config is shuffled, macScanned is set so later writes rescan, and
     * the proximity and namespace items are hidden.
     */
    private void showDeviceReadState() {
        Log.d(logTag, "readSecureDevice()");
        view.showDevice(deviceWrapper, true);
        if (deviceWrapper.getDevice().getConfig().isShuffled()) {
            macScanned = true;
            view.showItems(Arrays.asList(ItemType.PROXIMITY, ItemType.NAMESPACE), false);
        } else {
            view.showItems(Arrays.asList(ItemType.PROXIMITY, ItemType.NAMESPACE), true);
        }
        view.showDetails(DetailsState.READY);
        view.setButtonsEnabled(false);
        view.setDisconnectVisible(true);
        setOperating(false);
        checkFirmwareAvailable();
        applyFirmwareState();
    }

    private void retryFirmwareUpdate(byte[] firmware) {
        updateFirmware(firmware);
    }

    private void postNotifyDevices() {
        mainHandler.post(this::notifyDevices);
    }

    /**
     * Resets every item before a firmware update, dropping unsaved edits.
     */
    private void refreshViewItems() {
        for (BaseViewModelItem item : view.getViewModelItems()) {
            item.reset();
        }
        view.refresh();
    }

    private void storeResponseConfig(WriteResponse writeResponse) {
        Config config = buildConfigFromResponse(writeResponse);
        dataProvider.getArbitrarySecureConfigRepository().save(config);
    }

    /**
     * The config created here goes through customConfigCallback and is written with
     * writeConfigListener, not settingsWriteListener.
     */
    private void writeCustomConfig() {
        setOperating(true);
        view.showDetails(DetailsState.PREPARING_CONFIGURATION);
        view.setButtonsEnabled(true);
        // Battery reset configuration
        Config config = new Config.Builder().customConfiguration(new HashMap<String, String>() {
            {
                put("A008", "00000000");
            }
        }
        ).build();
        configCreator.prepareSecureConfig(device.getUniqueId(), config, customConfigCallback);
    }

    private void saveResponseToDatabase(WriteResponse writeResponse, String alias) {
        Config config = buildConfigFromResponse(writeResponse);
        databaseManager.updateSecureConfig(view.getViewContext().getContentResolver(), config, alias, RestSyncStatus.SYNC_NEEDED);
    }

    /**
     * Re-enters itself through ScanCallback when no address is known; the scan replaces device, so
     * the second pass normally has an address and proceeds to matchFirmwareUpdate.
     */
    private void startFirmwareUpdateFlow() {
        if (TextUtils.isEmpty(device.getAddress())) {
            startScan(new ScanCallback(this::startFirmwareUpdateFlow));
        } else {
            setUpdating(true);
            setOperating(true);
            matchFirmwareUpdate();
        }
    }

    private void setUpdating(boolean updating) {
        this.updating = updating;
        appController.setFirmwareUpdateInProgress(updating);
    }

    /**
     * A battery value of 255 is shown as "USB" and any other value with a percent sign, e.g. 87
     * gives "87%"; reading starts only while a view is attached.
     */
    private void showBatteryLevel() {
        if (view != null) {
            String power = device.getBatteryPower() == 255 ? "USB" : device.getBatteryPower() + "%";
            view.showToast(power);
            startReadingDevice();
        }
    }

    /**
     * Mirrored into AppController so the rest of the app knows a beacon operation is running.
     */
    private void setOperating(boolean operating) {
        this.operating = operating;
        appController.setWorkingWithBeacon(operating);
    }

    /**
     * Saving is enabled only when the configured environment name equals TEST or ACCEPT.
     */
    private void updateEnvironmentVisibility() {
        List<String> enabledEnvironments = Arrays.asList(Environment.TEST.name(), Environment.ACCEPT.name());
        view.setSaveEnabled(enabledEnvironments.contains(appConfiguration.getEnvironmentName()));
    }

    private void updateSyncOption() {
        view.setProgressIndicator(settings.isEnableBeaconStateSyncOption());
    }

    private void notifyDevices() {
        appController.requestSyncForSources(Collections.singleton(getUniqueId()));
    }

    /**
     * A full erase is requested for PORTAL_BEAM models or when the force-erase setting is on.
     */
    private boolean needsErase() {
        return deviceWrapper.getDevice().getModel().equals(Model.PORTAL_BEAM) || settings.isForceEraseFirmware();
    }

    private void showPaymentRequired() {
        view.showProgressMessage(R.string.error_payment_required_title,
                R.string.error_payment_required_message, R.drawable.image_cloud_config);
    }

    /**
     * The config write has already succeeded when this runs, so a failed time sync is only logged
     * and still reported as success; only a successful sync stores its response.
     */
    private void syncTimeThenWrite(final ConfigType type) {
        view.showDetails(DetailsState.SYNCHRONIZING_TIME);
        connection.syncTime(device, getPassword(), new SyncTimeOfflineListener() {
            @Override
            public void onWriteSuccess(final WriteResponse writeResponse) {
                Log.d(logTag, "Succeeded to sync time");
                postSaveResponse(writeResponse);
                onWriteSuccess2(type);
            }

            @Override
            public void onError(String error) {
                Log.w(logTag, "Failed to sync time: " + error);
                onWriteSuccess2(type);
            }
        });
    }

    /**
     * When the scanner is already busy the new callback is dropped and the running scan's callback
     * decides what follows. The timeout is scheduled before the permission request; a denial
     * cancels it and resets the UI to IDLE.
     */
    private void startScan(DeviceDetailsScanner.Callback callback) {
        if (scanner.isScanning()) {
            Log.d(logTag, "already scanning, returning...");
            return;
        }
        view.showDetails(DetailsState.RANGING);
        view.setDisconnectVisible(false);
        view.setButtonsEnabled(true);
        scanning = true;
        mainHandler.postDelayed(scanTimeoutRunnable, scanTimeoutMillis);
        view.requestPermission(new PermissionChecker.Callback() {
            @Override
            public void onGranted(PermissionChecker.Type type) {
                scanner.scanByUniqueId(callback, device.getUniqueId());
                setOperating(true);
                Log.d(logTag, "startScanning -> startScanByUniqueId()");
            }

            @Override
            public void onDenied(PermissionChecker.Type type) {
                scanning = false;
                mainHandler.removeCallbacks(scanTimeoutRunnable);
                setOperating(false);
                view.showDetails(DetailsState.IDLE);
                view.setButtonsEnabled(false);
                view.setDisconnectVisible(false);
                view.showSnackbar(R.string.bt_scan_location_request_message, R.color.red);
            }
        });
    }

    /**
     * Uses a listener built for this image, so a retry flashes the same bytes and completion runs
     * finishWithResult.
     */
    private void startFirmwareFlash(byte[] updateFirmwareImage) {
        connection.updateFirmwareFromImage(device, updateFirmwareImage, apiClient.getCloud(), createFirmwareListener(updateFirmwareImage), needsErase());
    }

    /**
     * The syncing UI is shown before any scan, and after a scan this method runs again through the
     * guards. With an address, the connection syncs internal state using the stored password and
     * hands the output to syncStateListener.
     */
    public void readAllConfigs() {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
            return;
        }

        if (pendingConfig) {
            view.showSnackbar(R.string.devices_pending_config_firmware_warning, R.color.theme_kontakt_blue);
            return;
        }

        setOperating(true);
        view.showDetails(DetailsState.SYNCHRONIZING_READALL);
        view.setButtonsEnabled(true);
        view.setDisconnectVisible(false);
        if (TextUtils.isEmpty(device.getAddress())) {
            startScan(new ScanCallback(this::readAllConfigs));
        } else {
            connection.syncInternalState(device, getPassword(), syncStateListener);
        }
    }

    /**
     * Writes the config field as PENDING_SECURE, so the success path stores the response without
     * an alias.
     */
    private void writePendingConfig() {
        settingsWriteListener.setConfigType(ConfigType.PENDING_SECURE);
        connection.writeConfig(device, config, settingsWriteListener);
    }

    private void scheduleTimeSync(ConfigType type) {
        mainHandler.post(() -> syncTimeThenWrite(type));
    }

    /**
     * Prefers a locally cached image for the matched firmware id and otherwise passes the Firmware
     * object to updateFirmware. When nothing matches, both flags are cleared and a message is
     * shown.
     */
    private void matchFirmwareUpdate() {
        Firmware firmwareToUpdate = firmwareManager.findFirmwareToUpdate(device.getUniqueId(), firmwareList);
        if (firmwareToUpdate != null) {
            boolean overridePreviousFirmware = needsErase();
            byte[] firmwareImage = firmwareFileManager.readFirmware(firmwareToUpdate.getId());
            if (firmwareImage != null) {
                connection.updateFirmwareFromImage(device, firmwareImage, apiClient.getCloud(), firmwareUpdateListener, overridePreviousFirmware);
            } else {
                connection.updateFirmware(device, firmwareToUpdate, apiClient.getCloud(), firmwareUpdateListener, overridePreviousFirmware);
            }
        } else {
            setUpdating(false);
            setOperating(false);
            view.showMessage("No matching firmware found!");
            view.setButtonsEnabled(false);
        }
    }

    private void writeConfig(Config config) {
        connection.writeConfig(device, config, writeConfigListener);
    }

    /**
     * Saves the alias locally as SYNC_NEEDED and requests a cloud sync, without connecting to the
     * beacon.
     */
    private void persistAlias() {
        String alias = getAliasValue();
        databaseManager.updateDeviceAliasAndStatus(view.getViewContext().getContentResolver(), getUniqueId(), alias, RestSyncStatus.SYNC_NEEDED);
        appController.requestSyncForSources(Collections.singleton(getUniqueId()));
    }

    private void writeSecureConfig(Config config) {
        settingsWriteListener.setConfigType(ConfigType.SECURE);
        connection.writeConfig(device, config, settingsWriteListener);
    }

    /**
     * Shows WRITING at once and writes the pending config writeDelayMillis (2000 ms) later.
     */
    private void scheduleConfigWrite() {
        view.showDetails(DetailsState.WRITING);
        mainHandler.postDelayed(() -> writePendingConfig(), writeDelayMillis);
    }

    private void postWriteConfig(Config config) {
        mainHandler.post(() -> writeConfig(config));
    }

    private void logApplyFailure(ConfigType configType) {
        AnswersLogger.log(new ConfigApplyFailureEvent(configType, ApplyContext.DEVICE_VIEW));
    }

    private void postSecureWrite(Config config) {
        mainHandler.post(() -> writeSecureConfig(config));
    }

    /**
     * Scans first when the device is shuffled, its address is empty or a scan was needed before;
     * setting macScanned keeps later attempts scanning too.
     */
    private void prepareForPendingWrite() {
        if (device.isShuffled() || TextUtils.isEmpty(device.getAddress()) || macScanned) {
            macScanned = true;
            startScan(new ScanCallback(this::encryptAndWriteConfig));
            Log.d(logTag, "Device is shuffled. Starting scan to always ensure the correct MAC.");
        } else {
            encryptAndWriteConfig();
        }
    }

    private void logApplySuccess(ConfigType configType) {
        AnswersLogger.log(new ConfigApplySuccessEvent(configType, ApplyContext.DEVICE_VIEW));
    }

    /**
     * A change limited to the alias is saved locally and never written to the beacon; other
     * changes follow the same scan-or-prepare rule as pending writes.
     */
    private void startSecureWrite() {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
            return;
        }
        if (isOnlyAliasSelected()) {
            persistAlias();
            return;
        }
        if (device.isShuffled() || TextUtils.isEmpty(device.getAddress()) || macScanned) {
            macScanned = true;
            startScan(new ScanCallback(this::prepareSecureConfig));
            Log.d(logTag, "Device is shuffled. Starting scan to ensure always correct MAC.");
        } else {
            prepareSecureConfig();
        }
    }

    private void logFirmwareUpdateSuccess() {
        String firmwareVersion = device.getFirmwareVersion();
        AnswersLogger.log(new FirmwareUpdateSuccessEvent(firmwareVersion));
    }

    /**
     * pendingConfig becomes true only for a disabled device with a stored config, e.g.
     * enabled=false and config present shows the progress indicator and blocks other operations.
     */
    private void updateDetailsView() {
        view.showDevice(deviceWrapper, view.isReadyToConnect());
        pendingConfig = !deviceWrapper.isEnabled() && config != null;
        view.setProgressVisible(pendingConfig);
    }

    /**
     * Unlike firmwareUpdateListener, this listener retries with the same image and finishes
     * through finishWithResult, which does not touch firmware settings.
     */
    private FirmwareUpdateListener createFirmwareListener(final byte[] firmware) {
        return new FirmwareUpdateListener() {
            @Override
            public void onStarted() {
                BeaconSettingsPresenter.this.showUpdateStarted();
            }

            @Override
            public void onProgress(int percentage, String currentFile) {
                BeaconSettingsPresenter.this.showUpdateProgress(percentage);
            }

            @Override
            public void onFinished(long durationMillis) {
                BeaconSettingsPresenter.this.onUpdateFinished(this::finish, durationMillis);
            }

            @Override
            public void onError(KontaktDfuException e) {
                BeaconSettingsPresenter.this.showFirmwareError(e, () -> retryFirmware(firmware));
            }

            private void retryFirmware(byte[] firmware) {
                BeaconSettingsPresenter.this.updateFirmware(firmware);
            }

            private void finish() {
                BeaconSettingsPresenter.this.finishWithResult();
            }
        };
    }

    private void showDeviceDetails() {
        view.setDevice(deviceWrapper);
    }

    /**
     * The retry dialog is bound to the failed type, so it reruns the matching pending or secure
     * flow; the failure is also logged.
     */
    private void showWriteFailure(ConfigType type) {
        setOperating(false);
        view.showDetails(DetailsState.WRITE_FAILED);
        view.setButtonsEnabled(false);
        view.showConfirmDialog(DetailsState.WRITE_FAILED.message, R.string.devices_retry, R.color.red, () -> retryWrite(type));
        logApplyFailure(type);
    }

    /**
     * Reads the shuffle state from connection.config after the write; a null config counts as not
     * shuffled. Devices are then synced and the success logged.
     */
    private void onWriteSuccess2(ConfigType type) {
        setOperating(false);
        view.showDetails(DetailsState.WRITE_SUCCESS);
        view.setDisconnectVisible(false);
        view.setButtonsEnabled(true);
        Config configFromDb = connection.config;
        boolean isShuffledNow = configFromDb != null && configFromDb.isShuffled();
        device.setShuffled(isShuffledNow);
        postNotifyDevices();
        logApplySuccess(type);
    }

    /**
     * An update is offered only when a matching firmware exists and neither the stored config nor
     * the scanned device is shuffled; the match is stored as current firmware for
     * onFirmwareInstalled.
     */
    private void checkFirmwareAvailable() {
        if (device != null && deviceWrapper != null) {
            Firmware firmwareToUpdate = firmwareManager.findFirmwareToUpdate(device.getUniqueId(), firmwareList);
            if (firmwareToUpdate != null && !deviceWrapper.getDevice().getConfig().isShuffled() && !device.isShuffled()) {
                view.showResult(true, firmwareToUpdate.getName());
                firmwareManager.setCurrentFirmware(firmwareToUpdate);
            } else {
                clearFirmwareSelection();
            }
        }
    }

    /**
     * Skipped while scanning or while the firmware manager is updating, so a data reload cannot
     * overwrite the UI of a running operation. Otherwise it schedules the Bluetooth check 250 ms
     * later.
     */
    private void refreshIfLoaded() {
        if (view == null || deviceWrapper == null || scanning || firmwareManager.isUpdating()) {
            return;
        }
        showDeviceDetails();
        updateDetailsView();
        checkFirmwareAvailable();
        updateEnvironmentVisibility();
        updateSyncOption();
        mainHandler.removeCallbacksAndMessages(bluetoothCheckRunnable);
        mainHandler.postDelayed(bluetoothCheckRunnable, 250);
        Log.d(logTag, "onDataLoaded()");
    }

    /**
     * True only when exactly one item changed and it is the alias; no changes or several changes
     * return false.
     */
    private boolean isOnlyAliasSelected() {
        List<BaseViewModelItem> changedItems = new ArrayList<>();
        for (BaseViewModelItem item : view.getViewModelItems()) {
            if (item.hasChanged()) {
                changedItems.add(item);
            }
        }
        return changedItems.size() == 1 && changedItems.get(0).getType() == ItemType.ALIAS;
    }

    /**
     * Keeps only the current device id plus the response's extra data and timestamp as the secure
     * response.
     */
    private Config buildConfigFromResponse(WriteResponse writeResponse) {
        return new Config.Builder()
                .uniqueId(device.getUniqueId())
                .secureResponse(writeResponse.getExtra())
                .secureResponseTime(writeResponse.getUnixTimestamp())
                .build();
    }

    /**
     * Disconnects and clears the busy flags before showing the dialog; the given retry action
     * decides whether the manager-driven flow or a specific image is retried.
     */
    private void showFirmwareError(KontaktDfuException e, Runnable retryListener) {
        Log.e("DFU", "Error upgrading dfu: " + e.getMessage() + " recoverable: "
                + e.isRecoverable());
        connection.disconnect();
        setUpdating(false);
        setOperating(false);
        if (view != null) {
            view.showMessage(e.getMessage());
            view.setButtonsEnabled(false);
            view.showConfirmDialog(R.string.dfu_update_failed, R.string.devices_retry, R.color.red, retryListener);
        }
    }

    /**
     * The last SHUFFLING item's value wins; when shuffling is on, the proximity and namespace
     * items are hidden. Refreshing is turned on when any item has changed.
     */
    void updateItemsState() {
        Boolean shufflingState = null;
        boolean settingsTouched = false;

        for (BaseViewModelItem modelItem : view.getViewModelItems()) {
            if (modelItem.hasChanged()) {
                settingsTouched = true;
            }
            if (ItemType.SHUFFLING == modelItem.getType()) {
                // SHUFFLING items are assumed to be BooleanViewModelItem; another class would
                // throw ClassCastException here.
                BooleanViewModelItem booleanItem = (BooleanViewModelItem) modelItem;
                shufflingState = booleanItem.getValue();
            }
        }

        if (shufflingState != null) {
            view.showItems(Arrays.asList(ItemType.PROXIMITY, ItemType.NAMESPACE), !shufflingState);
        }

        view.setRefreshing(settingsTouched);
    }

    public String getUniqueId() {
        return device.getUniqueId();
    }

    /**
     * Entry point for flashing a caller-supplied image. It shares the guards of the other actions
     * and scans first when the address is unknown.
     */
    public void updateFirmware(final byte[] updateFirmwareImage) {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
            return;
        }

        if (pendingConfig) {
            view.showSnackbar(R.string.devices_pending_config_firmware_warning, R.color.theme_kontakt_blue);
            return;
        }

        showUpdateStarting();
        if (TextUtils.isEmpty(device.getAddress())) {
            startScan(new ScanCallback(() -> retryFirmwareUpdate(updateFirmwareImage)));
        } else {
            setUpdating(true);
            setOperating(true);
            startFirmwareFlash(updateFirmwareImage);
        }
    }

    public DeviceWrapper getDeviceWrapper() {
        return deviceWrapper;
    }

    /**
     * Guards against a null scanner before stopping.
     */
    void stopScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    Config getConfig3() {
        return config;
    }

    void checkBluetooth() {
        checkBluetoothAndScan();
    }

    /**
     * Must be called before any other action: it sets the device, creates the connection from the
     * view context and schedules the first data load.
     */
    void attachDevice(ScannedDevice bluetoothDevice) {
        this.device = bluetoothDevice;
        connection = new DeviceConnection(view.getViewContext(), connectionTimeoutListener);
        reloadOnDataChange();
    }

    /**
     * The type selects which RSSI item receives the list; items of other types are left alone.
     */
    void updateRssi(List<Integer> rssi, RssiViewModelItem.Type type) {
        for (BaseViewModelItem modelItem : view.getViewModelItems()) {
            if (type == RssiViewModelItem.Type.RSSI_0M && modelItem.getType() == ItemType.RSSI_0M) {
                modelItem.setValue(rssi);
            } else if (type == RssiViewModelItem.Type.RSSI_1M && modelItem.getType() == ItemType.RSSI_1M) {
                modelItem.setValue(rssi);
            }
        }
        updateItemsState();
    }

    void retrySecureWrite() {
        startSecureWrite();
        view.setRefreshing(false);
        view.setButtonsEnabled(true);
        view.setDisconnectVisible(false);
    }

    /**
     * Ignored while a firmware update runs. Otherwise it also clears every queued handler task,
     * including delayed writes and the scan timeout.
     */
    void disconnectIfIdle() {
        if (!updating) {
            setOperating(false);
            connection.disconnect();
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Same guards as updateFirmware, but the firmware comes from the manager's match instead of
     * the caller.
     */
    void beginFirmwareUpdate() {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
            return;
        }

        if (pendingConfig) {
            view.showSnackbar(R.string.devices_pending_config_firmware_warning, R.color.theme_kontakt_blue);
            return;
        }

        showUpdateStarting();
        startFirmwareUpdateFlow();
    }

    /**
     * Always scans before the custom write, even when an address is already known.
     */
    public void startWriteScan() {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
            return;
        }

        if (pendingConfig) {
            view.showSnackbar(R.string.devices_pending_config_firmware_warning, R.color.theme_kontakt_blue);
            return;
        }

        setOperating(true);
        startScan(new ScanCallback(this::writeCustomConfig));
    }

    void openDeviceDetails() {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
        } else {
            view.showSubtitle(getUniqueId());
        }
    }

    void startPendingWrite() {
        prepareForPendingWrite();
    }

    /**
     * With an address, it fetches the device's configs from the cloud and blinks using the first
     * config's secure request. An empty list or a cloud error ends in the blink failure state.
     */
    void blinkLed() {
        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showSnackbar(R.string.internet_not_available, R.color.red);
            return;
        }

        if (pendingConfig) {
            view.showSnackbar(R.string.devices_pending_config_firmware_warning, R.color.theme_kontakt_blue);
            return;
        }

        setOperating(true);
        view.showDetails(DetailsState.BLINKING_LED);
        view.setButtonsEnabled(true);
        view.setDisconnectVisible(false);
        if (TextUtils.isEmpty(device.getAddress())) {
            startScan(new ScanCallback(this::blinkLed));
        } else {
            apiClient.getCloud().configs()
                    .readAll()
                    .withIds(deviceWrapper.getDevice().getUniqueId())
                    .execute(new CloudCallback<Configs>() {
                        @Override
                        public void onSuccess(Configs response, CloudHeaders headers) {
                            if (response.getContent().isEmpty()) {
                                reportError("No config found for blinking");
                                return;
                            }
                            connection.blink(device, response.getContent().get(0).getSecureRequest(), writeListener);
                        }

                        @Override
                        public void onError(CloudError error) {
                            reportError("Error fetching authorization token: " + error.getMessage());
                        }
                    });
        }
    }

    /**
     * An update may start only when neither the firmware manager nor this presenter reports one in
     * progress.
     */
    boolean canStartUpdate() {
        return !firmwareManager.isUpdating() && !updating;
    }

    /**
     * With Bluetooth off it only calls onSettingsSaved on the view; with it on, it shows IDLE and
     * scans or reads depending on firstLoad.
     */
    void checkBluetoothAndScan() {
        boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        view.setButtonsEnabled(false);
        if (bluetoothEnabled) {
            view.showDetails(DetailsState.IDLE);
            scanOrStartRead();
        } else {
            view.onSettingsSaved();
        }
    }

    /**
     * Ignored while an operation runs. Clearing the handler first coalesces rapid changes: two
     * changes within 2 s after the first load lead to a single loadDeviceData.
     */
    void reloadOnDataChange() {
        if (operating) {
            return;
        }

        if (!firstLoad) {
            view.showDetails(DetailsState.SYNCING_CLOUD);
            view.setButtonsEnabled(true);
            view.setDisconnectVisible(false);
        }

        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(this::loadDeviceData, firstLoad ? 0 : syncDelayMillis);
        Log.d(logTag, "onDataChanged()");
    }

    /**
     * Clears the busy flags and queued tasks before releasing the scanner, closing the connection
     * and cancelling any update, and only then detaches the view.
     */
    void release() {
        setOperating(false);
        setUpdating(false);
        mainHandler.removeCallbacksAndMessages(null);
        scanner.release();
        connection.close();
        firmwareManager.cancelUpdate();
        detachView();
    }

    /**
     * Chain after a state read: the secure response is uploaded to the cloud, then the device's
     * firmware version is updated there, and finally the ready UI is restored. Only a failed
     * upload or a failed read shows the sync failure.
     */
    private class SynchronizeInternalStateListener implements OperationListener<SyncInternalStateOutput> {

        @Override
        public void onSuccess(SyncInternalStateOutput output) {
            apiClient.getCloud().devices()
                    .syncArbitrarySecureConfigs()
                    .withConfigs(buildConfigFromResponse(output.writeResponse))
                    .execute(new CloudCallback<Void>() {
                        @Override
                        public void onSuccess(Void response, CloudHeaders headers) {
                            updateFirmwareInCloud(output.firmwareVersion, this::onSynchronized);
                        }

                        @Override
                        public void onError(CloudError error) {
                            showSyncFailure(error.getMessage());
                        }

                        // The UI change is posted to mainHandler; the device sync request is
                        // posted separately.
                        private void onSynchronized() {
                            setOperating(false);
                            mainHandler.post(this::showReadyState);
                            postNotifyDevices();
                        }

                        private void showReadyState() {
                            if (view != null) {
                                view.showDetails(DetailsState.READY);
                                view.setButtonsEnabled(false);
                                view.setDisconnectVisible(true);
                            }
                        }
                    });
        }

        @Override
        public void onError(String error) {
            Log.d(logTag, "Internal token sync failure: " + error);
            showSyncFailure(error);
        }

        /**
         * Runs onComplete whether the firmware update succeeds or fails, so the flow always
         * reaches the ready state.
         */
        private void updateFirmwareInCloud(String firmwareVersion, Runnable onComplete) {
            String uniqueId = deviceWrapper.getDevice().getUniqueId();
            Log.d(logTag, "Updating device firmware to: " + firmwareVersion + " for " + uniqueId);
            apiClient.getCloud().devices()
                    .update(uniqueId)
                    .with(new Device.Builder().firmware(firmwareVersion).build())
                    .execute(new CloudCallback<String>() {
                        @Override
                        public void onSuccess(String response, CloudHeaders headers) {
                            Log.d(logTag, "Success synchronizing firmware: " + firmwareVersion + " for " + uniqueId);
                            onComplete.run();
                        }

                        @Override
                        public void onError(CloudError error) {
                            Log.e(logTag, "Failed to synch firmware: " + error.getMessage());
                            onComplete.run();
                        }
                    });
        }
    }

    /**
     * Success stores the response, with the alias only for SECURE writes, then waits 3 s before
     * syncing time; the time sync reports the final success.
     */
    private class SettingsWriteConfigListener implements WriteConfigListener {
        private ConfigType configType = ConfigType.SECURE;

        public void setConfigType(ConfigType configType) {
            this.configType = configType;
        }

        @Override
        public void onStarted() {
            view.showDetails(DetailsState.WRITING);
            view.setDisconnectVisible(false);
            view.setButtonsEnabled(true);
        }

        @Override
        public void onWriteSuccess(WriteResponse writeResponse) {
            postSaveResponseWithAlias(writeResponse, configType == ConfigType.SECURE ? getAliasValue() : null);
            mainHandler.postDelayed(this::retryConfigWrite, TimeUnit.SECONDS.toMillis(3));
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            showWriteFailure(configType);
        }

        @Override
        public void onGattError(int errorCode) {
            showWriteFailure(configType);
        }

        private void retryConfigWrite() {
            scheduleTimeSync(configType);
        }
    }

    /**
     * Single-use callback per scan. The first discovery passing the filter replaces the
     * presenter's device, stops the scanner, cancels the timeout and runs the action; the default
     * filter accepts every device.
     */
    private class ScanCallback implements DeviceDetailsScanner.Callback {
        private final Runnable onScanned;
        private Predicate<RemoteBluetoothDevice> filter = device -> true;

        private ScanCallback(Runnable onScannedAction) {
            this.onScanned = onScannedAction;
        }

        @Override
        public void onDeviceDiscovered(RemoteBluetoothDevice device) {
            if (!filter.apply(device)) {
                Log.d(logTag, "Device: " + device + " does not qualify according to the passed filter, ignoring.");
                return;
            }
            BeaconSettingsPresenter.this.device = new ScannedDevice(device);
            scanner.stopScan();
            mainHandler.removeCallbacks(scanTimeoutRunnable);
            scanning = false;
            onScanned.run();
        }

        private ScanCallback withFilter(Predicate<RemoteBluetoothDevice> filter) {
            this.filter = filter;
            return this;
        }
    }
}
