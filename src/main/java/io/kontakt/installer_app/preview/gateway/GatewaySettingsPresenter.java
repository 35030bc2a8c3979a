/*
 * Drives Bluetooth setup of one gateway in two flows that share connectWithListener. After a
 * Bluetooth and permission check, a device other than a portal light is connected with the fixed
 * connectionListener, its networks are read, and the link is closed. Saving asks configCreator for
 * a cloud Config, which is written through a per-config listener and writeListener. Each ending,
 * success or failure, disconnects and updates the view, and connection failures offer a snackbar
 * action that reruns the same flow. setView must come before setDevice.
 */
package io.kontakt.installer_app.preview.gateway;

import android.text.TextUtils;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Network;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConfigCreator;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConnection;

import java.util.List;

public class GatewaySettingsPresenter extends BasePresenter<GatewaySettingsView> {

    public final static String TAG = GatewaySettingsPresenter.class.getSimpleName();
    private final DataProvider dataProvider;
    private final DeviceDetailsScanner scanner;
    private final GatewayConnection connection;
    private final GatewayConfigCreator configCreator;
    /**
     * Set by setDevice; connectToDevice writes the scanned address onto it so later connections
     * skip the scan.
     */
    private ScannedDevice device;
    /**
     * Re-read on every loadDevice; requestLocationPermission reads its model to decide between
     * reading networks and waiting for Wi-Fi input.
     */
    private DeviceWrapper deviceWrapper;

    public GatewaySettingsPresenter(DataProvider dataProvider, DeviceDetailsScanner scanner, GatewayConnection connection,
            GatewayConfigCreator configCreator) {
        this.dataProvider = dataProvider;
        this.scanner = scanner;
        this.connection = connection;
        this.configCreator = configCreator;
    }

    /**
     * Listener for the network-reading flow: connecting leads to readNetworks, and errors or
     * disconnects offer a retry with this same listener.
     */
    private final GatewayConnection.ConnectionListener connectionListener = new GatewayConnection.ConnectionListener() {

        @Override
        public void onGatewayConnected() {
            onConnectedForNetworks();
        }

        @Override
        public void onErrorOccurred(int statusCode) {
            onConnectionError(statusCode);
        }

        @Override
        public void onDisconnected() {
            onDisconnectedUi();
        }
    };

    private final GatewayConnection.NetworksListener networksListener = new GatewayConnection.NetworksListener() {
        @Override
        public void onNetworksRead(List<Network> networks) {
            onNetworksLoaded(networks);
        }

        @Override
        public void onError(String errorMessage) {
            onNetworksError(errorMessage);
        }
    };

    /**
     * Binds a listener to one config, so a retry or reconnect writes that config again instead of
     * requesting a new one from the cloud.
     */
    private GatewayConnection.ConnectionListener createConnectionListener(Config config) {
        return new GatewayConnection.ConnectionListener() {
            @Override
            public void onGatewayConnected() {
                onConnectedWithConfig(config);
            }

            @Override
            public void onDisconnected() {
                onDisconnectedWithConfig(config);
            }

            @Override
            public void onErrorOccurred(int statusCode) {
                onConnectionErrorWithConfig(statusCode, config);
            }
        };
    }

    /**
     * The callback carries the listener to use once the device is found, so both flows share
     * scanning.
     */
    private DeviceDetailsScanner.Callback createScanCallback(GatewayConnection.ConnectionListener connectionListener) {
        return new DeviceDetailsScanner.Callback() {
            @Override
            public void onDeviceDiscovered(RemoteBluetoothDevice remoteBluetoothDevice) {
                GatewaySettingsPresenter.this.onDeviceFound(connectionListener, remoteBluetoothDevice);
            }
        };
    }

    private void onDeviceFound(GatewayConnection.ConnectionListener connectionListener, RemoteBluetoothDevice remoteBluetoothDevice) {
        connectToDevice(remoteBluetoothDevice, connectionListener);
    }

    /**
     * reconnectWithConfig and retryWithConfig do the same thing; they differ only in which
     * snackbar calls them.
     */
    private void reconnectWithConfig(Config config) {
        connectWithListener(createConnectionListener(config));
    }

    private void retryWithConfig(Config config) {
        connectWithListener(createConnectionListener(config));
    }

    private void loadDeviceWrapper() {
        view.setDetails(deviceWrapper);
    }

    private void retryConnection() {
        connectWithListener(connectionListener);
    }

    private void reconnect() {
        connectWithListener(connectionListener);
    }

    /**
     * Unlike onDisconnectedUi, the configuration page is not reset here, and the reconnect action
     * writes the same config again.
     */
    private void onDisconnectedWithConfig(Config config) {
        connection.disconnect();
        view.setPage(R.string.progress_disconnected);
        view.setLoading(false);
        view.setEnabled(false);
        view.showConfirmDialog(R.string.error_gateway_disconnected, R.string.reconnect, R.color.red, () -> reconnectWithConfig(config));
    }

    private void onConnectionErrorWithConfig(int statusCode, Config config) {
        connection.disconnect();
        view.showFirmware(R.string.error_gateway_connection_code, statusCode);
        view.setLoading(false);
        view.setEnabled(false);
        view.showConfirmDialog(R.string.error_gateway_connection, R.string.devices_retry, R.color.red,
                () -> retryWithConfig(config));
    }

    /**
     * Once connected, the config is written; writeListener ends the flow.
     */
    private void onConnectedWithConfig(Config config) {
        connection.applyConfig(config, writeListener);
        view.setLoading(true);
        view.showProgress(R.string.devices_connection_writing);
    }

    /**
     * Failures to create or write a config re-enable the form so the user can submit again, while
     * connection failures leave it disabled behind a retry snackbar.
     */
    private void onConfigCreateError() {
        connection.disconnect();
        view.setLoading(false);
        view.setPage(R.string.devices_config_error_create);
        view.setEnabled(true);
    }

    private void onConfigCreated(Config config) {
        view.showProgress(R.string.progress_connecting);
        view.setLoading(true);
        view.setEnabled(false);
        Log.i(TAG, "onConfigCreated: " + config.toString());
        Log.i(TAG, "Writing configuration...");
        connectWithListener(createConnectionListener(config));
    }

    private void onWriteError() {
        connection.disconnect();
        view.setLoading(false);
        view.setPage(R.string.devices_config_write_error);
        view.setEnabled(true);
    }

    /**
     * On success the link is closed before the dialog, whose OK returns result 100 and closes the
     * screen.
     */
    private void onConfigWriteSuccess(WriteListener.WriteResponse response) {
        Log.i(TAG, "onConfigurationWriteSuccess: " + response.toString());
        connection.disconnect();
        view.setLoading(false);
        view.showProgressStep(R.string.gateway_config_applied, R.drawable.image_gateway_success);
    }

    /**
     * Goes straight to checkBluetooth, which asks for the permission only when Bluetooth is on.
     */
    private void checkBluetoothAndPermission() {
        checkBluetooth();
    }

    private void connectToDevice(RemoteBluetoothDevice device, GatewayConnection.ConnectionListener connectionListener) {
        Log.i(TAG, "onDeviceDiscovered: " + device.getUniqueId());
        // The scan stops at the first match, and the stored address lets the next
        // connectWithListener connect directly.
        scanner.stopScan();
        this.device.setAddress(device.getAddress());
        connectToDeviceWith(connectionListener);
    }

    private void onNetworksError(String errorMessage) {
        connection.disconnect();
        view.showError("Error: " + errorMessage);
        view.setLoading(false);
        view.setEnabled(false);
    }

    /**
     * Networks are read within one connection that is closed right away; in this flow the form is
     * enabled only here.
     */
    private void onNetworksLoaded(List<Network> networks) {
        connection.disconnect();
        view.showNetworks(networks);
        view.showProgress(R.string.progress_connected);
        view.setLoading(false);
        view.setEnabled(true);
    }

    private void onConnectedForNetworks() {
        readNetworks();
    }

    private void onConnectionError(int statusCode) {
        connection.disconnect();
        view.showFirmware(R.string.error_gateway_connection_code, statusCode);
        view.setLoading(false);
        view.setEnabled(false);
        view.showConfirmDialog(R.string.error_gateway_connection, R.string.devices_retry, R.color.red, this::retryConnection);
    }

    /**
     * Also resets the configuration view's progress through hideLoading.
     */
    private void onDisconnectedUi() {
        connection.disconnect();
        view.setPage(R.string.progress_disconnected);
        view.setLoading(false);
        view.setEnabled(false);
        view.hideLoading();
        view.showConfirmDialog(R.string.error_gateway_disconnected, R.string.reconnect, R.color.red, this::reconnect);
    }

    private void readNetworks() {
        view.showProgress(R.string.devices_connection_reading_networks);
        view.setLoading(true);
        view.setEnabled(false);
        // networksListener handles both outcomes, and each of them disconnects.
        connection.readNetworks(networksListener);
    }

    private void connectToDeviceWith(GatewayConnection.ConnectionListener connectionListener) {
        connection.connect(device, connectionListener);
        view.showProgress(R.string.progress_connecting);
        view.setLoading(true);
        view.setEnabled(false);
    }

    private final WriteListener writeListener = new WriteListener() {

        @Override
        public void onWriteSuccess(WriteResponse response) {
            onConfigWriteSuccess(response);
        }

        @Override
        public void onWriteFailure(ErrorCause errorCause) {
            onWriteError();
        }
    };

    private final CloudCallback<Config> configCallback = new CloudCallback<Config>() {

        @Override
        public void onSuccess(Config response, CloudHeaders headers) {
            onConfigCreated(response);
        }

        @Override
        public void onError(CloudError error) {
            onConfigCreateError();
        }
    };

    /**
     * Example: with an address set it connects at once; with an empty or null address it first
     * scans by unique id and shows the ranging status until the device is found.
     */
    private void connectWithListener(GatewayConnection.ConnectionListener connectionListener) {
        if (!TextUtils.isEmpty(device.getAddress())) {
            connectToDeviceWith(connectionListener);
        }
        else {
            scanner.scanByUniqueId(createScanCallback(connectionListener), device.getUniqueId());
            view.showProgress(R.string.devices_ranging);
        }
        // The spinner is turned on in both branches.
        view.setLoading(true);
    }

    /**
     * Also reached through onResumeCheck, so each time the page becomes visible it may start a new
     * connection.
     */
    private void checkBluetooth() {
        if (BluetoothUtils.isBluetoothEnabled()) {
            requestLocationPermission();
        }
        else {
            view.setPage(R.string.devices_disconnected);
            view.setLoading(false);
            view.showSignalStrength(R.string.bluetooth_turned_off);
        }
    }

    private void requestLocationPermission() {
        view.requestPermission(new PermissionChecker.Callback() {
            @Override
            public void onGranted(PermissionChecker.Type type) {
                // A portal light is not connected here: its network comes from the Wi-Fi dialog,
                // so the form is only marked ready.
                if (!deviceWrapper.getDevice().getModel().equals(Model.PORTAL_LIGHT)) {
                    connectWithListener(connectionListener);
                }
                else {
                    view.showProgress(R.string.devices_device_ready);
                    view.setLoading(false);
                    view.setEnabled(true);
                }
            }

            @Override
            public void onDenied(PermissionChecker.Type type) {
                view.setEnabled(false);
                view.showSignalStrength(R.string.bt_scan_location_request_message);
            }
        });
    }

    /**
     * Needs the view set first, since it may call showConfigureWiFi and loadDevice passes details
     * to the view.
     */
    void setDevice(ScannedDevice device) {
        this.device = device;
        if (device.getModel().equals(Model.PORTAL_LIGHT)) {
            view.showConfigureWiFi();
        }
        loadDevice();
    }

    void loadDevice() {
        // Looked up again by unique id, so after a database change the new record replaces the
        // earlier wrapper.
        deviceWrapper = dataProvider.getDeviceRepository().getByUniqueId(device.getUniqueId());
        runSafely(() -> loadDeviceWrapper());
        checkBluetoothAndPermission();
    }

    /**
     * Called from the fragment's onDestroy; stopConnection only disconnects and leaves the scanner
     * as it is.
     */
    void release() {
        connection.disconnect();
        scanner.release();
    }

    void stopConnection() {
        connection.disconnect();
    }

    void onResumeCheck() {
        checkBluetooth();
    }

    /**
     * Only asks the cloud for a Config; connecting and writing start in onConfigCreated when
     * configCallback succeeds.
     */
    void saveConfig(Network network) {
        view.showProgress(R.string.devices_preparing_configuration);
        view.setLoading(true);
        view.setEnabled(false);
        configCreator.createConfig(device.getUniqueId(), network, configCallback);
    }
}
