/*
 * Runs one Portal Light configuration attempt: after checking Bluetooth, network and permission,
 * it scans for the controller's device id under a 20-second timeout, fetches a unique id for the
 * controller's MAC address, and hands the actual write to a subclass. A successful write closes
 * the connection, sends the secure response to the cloud, clears progress and error, and calls the
 * onConfigWritten hook; every failure path ends in showError. The active scan, the pending timeout
 * and any open DeviceConnection are shared state that stopScan, closeConnection and release tear
 * down. Most entry points go through runSafely, so a NullPointerException inside a step is printed
 * rather than thrown.
 */
package io.kontakt.installer_app.installer.common.portal_light_config;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.domain.bluetooth.connection.DeviceConnection;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

import java.util.concurrent.TimeUnit;

public abstract class PortalLightConfigPresenter<C extends PortalLightConfigController, V extends PortalLightConfigView<C>>
        extends BasePresenter<V> {

    private static final String TAG = PortalLightConfigPresenter.class.getSimpleName();
    /**
     * 20 seconds, or 20000 ms, counted from the start of each scan.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(20);
    /**
     * Bound to the main looper, so onScanTimeout runs on the main thread; only the timeout is
     * posted here, which is why stopScan can clear everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DeviceDetailsScanner scanner;
    private final PortalLightUniqueIdFetcher uniqueIdFetcher;
    protected final KontaktCloud cloud;
    /**
     * Set by createConnection and cleared by closeConnection; null whenever no connection is open.
     */
    private DeviceConnection connection;

    public PortalLightConfigPresenter(DeviceDetailsScanner scanner,
                                      PortalLightUniqueIdFetcher uniqueIdFetcher, KontaktCloud cloud) {
        this.scanner = scanner;
        this.cloud = cloud;
        this.uniqueIdFetcher = uniqueIdFetcher;
    }

    /**
     * The unique id is looked up by MAC address; a fetch failure shows the fetcher's reason as is,
     * and a success passes the id to writeConfig along with a listener that keeps it.
     */
    private void fetchUniqueIdAndWrite(RemoteBluetoothDevice device) {
        uniqueIdFetcher.fetchUniqueId(view.getController().getMacAddress(), new PortalLightUniqueIdFetcher.UniqueIdListener() {
            @Override
            public void onUniqueId(String uniqueId) {
                writeConfig(uniqueId, device, createWriteListener(uniqueId));
            }

            @Override
            public void onError(String reason) {
                showErrorMessage(reason);
            }
        });
    }

    /**
     * With no open connection, close() on null throws NullPointerException, which is caught and
     * logged, so repeated calls from failure paths and release do nothing more; the field is
     * cleared only after close returns.
     */
    private void closeConnection() {
        try {
            connection.close();
            connection = null;
        } catch (NullPointerException e) {
            Log.d(TAG, "Tried to close connection, but it was already closed");
        }
    }

    private Runnable createTimeoutRunnable() {
        return this::onScanTimeout;
    }

    /**
     * The listener captures uniqueId so the success path builds the cloud config for the same id
     * that was written.
     */
    private WriteConfigListener createWriteListener(String uniqueId) {
        return new WriteConfigListener() {
            @Override
            public void onWriteSuccess(WriteListener.WriteResponse response) {
                runSafely(() -> postWriteSuccess(response));
            }

            private void postWriteSuccess(WriteListener.WriteResponse response) {
                handleWriteSuccess(response);
            }

            private void handleWriteSuccess(WriteListener.WriteResponse response) {
                // Order: the Bluetooth connection closes before the cloud sync starts, and the
                // view is updated before the subclass hook runs.
                closeConnection();
                // syncConfig only logs its outcome, so onConfigWritten is reached even when the
                // cloud sync fails.
                syncConfig(buildConfig(response, uniqueId));
                view.setProgressShown(false);
                view.setErrorVisible(false);
                onConfigWritten(uniqueId, response);
            }

            @Override
            public void onWriteFailure(ErrorCause cause) {
                // Both failure callbacks show the error, which brings up the retry button, and
                // then close the connection.
                showErrorMessage("Writing config failed: " + cause.name());
                closeConnection();
            }

            @Override
            public void onGattError(int error) {
                showErrorMessage("Writing config failed with gatt error: " + error);
                closeConnection();
            }

            @Override
            public void onStarted() {
                Log.d(TAG, "Configuration writing started");
            }
        };
    }

    private void startScan() {
        runSafely(this::startScanning);
    }

    /**
     * stopScan also cancels the pending timeout before the connection work begins.
     */
    private void onDeviceFound(RemoteBluetoothDevice device) {
        stopScan();
        connectToDevice(device);
    }

    private void connectToDevice(RemoteBluetoothDevice device) {
        runSafely(() -> fetchUniqueIdAndWrite(device));
    }

    /**
     * The config carries the unique id, the write response's extra value as the secure response,
     * and its unix timestamp.
     */
    private Config buildConfig(WriteListener.WriteResponse response, String uniqueId) {
        System.out.println("secure response: " + response.getExtra() +
                " unix timestamp: " + response.getUnixTimestamp());
        return new Config.Builder()
                .uniqueId(uniqueId)
                .secureResponse(response.getExtra())
                .secureResponseTime(response.getUnixTimestamp())
                .build();
    }

    private void stopScan() {
        scanner.stopScan();
        // Passing null removes every callback and message queued on this handler, which here is
        // only the scan timeout.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The cloud result is only logged; neither outcome changes the view.
     */
    private void syncConfig(Config config) {
        cloud.devices()
                .applySecureConfigs(config)
                .execute(new CloudCallback<Void>() {
                    @Override
                    public void onSuccess(Void response, CloudHeaders headers) {
                        Log.d(TAG, "Successful sync");
                    }

                    @Override
                    public void onError(CloudError error) {
                        Log.w(TAG, "Unsuccessful sync: " + error.getMessage());
                    }
                });
    }

    /**
     * Checks run in order: Bluetooth, network, then permission; the first failure shows its
     * message and stops, and only a granted permission starts the scan.
     */
    private void startConfiguration() {
        if (!BluetoothUtils.isBluetoothEnabled()) {
            showErrorMessage("You should have your Bluetooth turned on for configuring your portal light device!");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            showErrorMessage("You should have internet turned on for configuring your portal light device!");
            return;
        }

        view.requestPermission(new PermissionChecker.Callback() {
            @Override
            public void onGranted(PermissionChecker.Type type) {
                startScan();
            }

            @Override
            public void onDenied(PermissionChecker.Type type) {
                showErrorMessage("You need to accept location permissions in order for Bluetooth scan to work");
            }
        });
    }

    /**
     * The connection is stored before the callback runs, so release and the failure handlers can
     * close it; its timeout listener holds this presenter.
     */
    private void createConnection(OnConnectionCreatedCallback callback) {
        connection = new DeviceConnection(view.getViewContext(), new PresenterTimeoutListener(this));

        callback.onConnectionCreated(connection);
    }

    /**
     * In auto mode Next stays disabled and configuration starts at once; otherwise Next is enabled
     * and no scan begins.
     */
    private void initView() {
        view.setMacAddress(view.getController().getMacAddress());

        if (shouldAutoConfigure()) {
            view.setConfigEnabled(false);
            startConfiguration();
        } else {
            view.setConfigEnabled(true);
        }
    }

    private void onScanTimeout() {
        stopScan();
        showErrorMessage("Scanner Timeout - is the device nearby?");
    }

    /**
     * Hides progress and shows the troubleshooting text with retry before the dialog appears.
     */
    private void showError(String message) {
        view.setProgressShown(false);
        view.setErrorVisible(true);
        view.showMessage("Error", message);
    }

    private void startScanning() {
        view.setErrorVisible(false);
        view.setProgressShown(true);

        // Stopping first ends any earlier scan and cancels its timeout, so a retry does not leave
        // two timeouts pending.
        stopScan();
        handler.postDelayed(createTimeoutRunnable(), TIMEOUT_MILLIS);

        // The scan targets the device id, whereas the unique id lookup uses the MAC address.
        scanner.scanByAddress(this::onDeviceFound, view.getController().getDeviceId());
    }

    /**
     * Called from the fragment's onDestroy; it also works when no scan or connection is active.
     */
    public void release() {
        stopScan();
        closeConnection();
    }

    /**
     * Subclasses perform the Bluetooth write, can obtain a connection through connect, and report
     * the outcome to the listener.
     */
    protected abstract void writeConfig(String uniqueId, RemoteBluetoothDevice device, WriteConfigListener listener);

    protected abstract boolean shouldAutoConfigure();

    protected abstract void onConfigWritten(String uniqueId, WriteListener.WriteResponse response);

    protected void showErrorMessage(String message) {
        runSafely(() -> showError(message));
    }

    /**
     * Only NullPointerException is caught; any other exception still reaches the caller.
     */
    protected void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the full check chain again, whatever shouldAutoConfigure returns.
     */
    void retry() {
        runSafely(this::startConfiguration);
    }

    protected void connect(OnConnectionCreatedCallback callback) {
        runSafely(() -> createConnection(callback));
    }

    /**
     * Called by the fragment once its view has been created.
     */
    void start() {
        runSafely(this::initView);
    }

    public interface OnConnectionCreatedCallback {
        void onConnectionCreated(DeviceConnection connection);
    }
}
