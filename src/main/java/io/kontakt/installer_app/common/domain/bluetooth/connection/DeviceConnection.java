package io.kontakt.installer_app.common.domain.bluetooth.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.DeviceConnectionError;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnectionFactory;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.image_streaming.ImageStreamingListener;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.domain.bluetooth.connection.contract.OperationListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.contract.sync_internal_state.SyncInternalStateOutput;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.SyncTimeListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.SyncTimeOfflineListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.Operation;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.ReadAllOperation;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.SyncInternalStateOperation;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.SyncTimeOfflineOperation;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.SyncTimeOperation;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.UpdateFirmwareOperation;
import io.kontakt.installer_app.common.domain.bluetooth.connection.operations.WriteConfigOperation;

import java.nio.charset.StandardCharsets;

/**
 * Runs one Operation at a time against a device. Each request opens a new Bluetooth connection
 * (closing the previous one), and the operation executes once the connection is ready; connection
 * errors reach the operation as onGattError. Operations close the connection themselves when they
 * are done. Requests may come from any thread; the connection work runs on the main thread.
 *
 * <p>disconnect() ends the current connection but leaves this object usable. close(), destroy() and
 * release() end it for good: later requests are ignored.
 */
public class DeviceConnection {

    private static final String TAG = DeviceConnection.class.getSimpleName();

    private final Context context;
    /**
     * The owner of this connection. It declares no callbacks; it is kept for as long as this
     * connection lives.
     */
    private final ConnectionTimeoutListener timeoutListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The config last handed to writeConfig or applyConfig, null before the first write. Callers
     * read it after a successful write to learn what the device now runs.
     */
    public volatile Config config;

    private KontaktDeviceConnection connection;
    private Operation operation;
    private boolean closed;

    public DeviceConnection(Context context, ConnectionTimeoutListener timeoutListener) {
        this.context = context.getApplicationContext();
        this.timeoutListener = timeoutListener;
    }

    /**
     * Writes the config's secure request; the listener hears onStarted once connected.
     */
    public void writeConfig(RemoteBluetoothDevice device, Config config, WriteConfigListener listener) {
        this.config = config;
        start(device, new WriteConfigOperation(config, listener));
    }

    /**
     * Writes a gateway's secure config. The connection type follows the device's model, so this
     * is the same write as writeConfig.
     */
    public void applyConfig(RemoteBluetoothDevice device, Config config, WriteConfigListener listener) {
        writeConfig(device, config, listener);
    }

    /**
     * Writes a secure request (such as a read-all request from the cloud) and hands the device's
     * answer to the listener.
     */
    public void write(RemoteBluetoothDevice device, String secureRequest, WriteListener listener) {
        start(device, new ReadAllOperation(secureRequest, listener));
    }

    /**
     * Makes the device answer an authorized read-all request, which is how the details screen
     * makes it blink.
     */
    public void blink(RemoteBluetoothDevice device, String secureRequest, WriteListener listener) {
        write(device, secureRequest, listener);
    }

    /**
     * Sets the device's clock with the password the cloud keeps for it. Devices without a clock
     * fail at once.
     */
    public void syncTime(RemoteBluetoothDevice device, KontaktCloud cloud, SyncTimeListener listener) {
        start(device, new SyncTimeOperation(listener, cloud, device));
    }

    /**
     * Sets the device's clock with a known password, without the cloud. The password also
     * authenticates the connection.
     */
    public void syncTime(RemoteBluetoothDevice device, String password, SyncTimeOfflineListener listener) {
        applyPassword(device, password);
        start(device, new SyncTimeOfflineOperation(listener, password, device));
    }

    /**
     * Sets the clock with a known password, then reads the firmware revision; both results come
     * together.
     */
    public void syncInternalState(RemoteBluetoothDevice device, String password,
                                  OperationListener<SyncInternalStateOutput> listener) {
        applyPassword(device, password);
        start(device, new SyncInternalStateOperation(listener, password));
    }

    /**
     * Installs the firmware described by the model; forceUpdate also reinstalls the running
     * version.
     */
    public void updateFirmware(RemoteBluetoothDevice device, Firmware firmware, KontaktCloud cloud,
                               FirmwareUpdateListener listener, boolean forceUpdate) {
        start(device, new UpdateFirmwareOperation(firmware, cloud, listener, forceUpdate));
    }

    /**
     * Installs a firmware image read from a file.
     */
    public void updateFirmwareFromImage(RemoteBluetoothDevice device, byte[] firmwareImage,
                                        KontaktCloud cloud, FirmwareUpdateListener listener,
                                        boolean forceUpdate) {
        start(device, new UpdateFirmwareOperation(firmwareImage, cloud, listener, forceUpdate));
    }

    /**
     * Same as updateFirmwareFromImage.
     */
    public void upgradeFirmware(RemoteBluetoothDevice device, byte[] firmwareImage, KontaktCloud cloud,
                                FirmwareUpdateListener listener, boolean forceUpdate) {
        updateFirmwareFromImage(device, firmwareImage, cloud, listener, forceUpdate);
    }

    /**
     * Streams one image from a camera device. A known calibration frame (null when none) saves
     * the device from sending it again.
     */
    public void connect(RemoteBluetoothDevice device, KontaktCloud cloud,
                        ImageStreamingListener listener, byte[] calibration) {
        start(device, new ImageStreamingOperation(cloud, calibration, listener));
    }

    /**
     * Ends the current connection and drops a request that has not started. No callback of that
     * connection comes afterwards.
     */
    public void disconnect() {
        synchronized (this) {
            handler.removeCallbacksAndMessages(null);
            closeCurrent();
        }
    }

    /**
     * Disconnects and refuses every later request.
     */
    public void close() {
        synchronized (this) {
            closed = true;
        }
        disconnect();
    }

    public void destroy() {
        close();
    }

    public void release() {
        close();
    }

    /**
     * The connection checks a password set on the device against the device's own.
     */
    private static void applyPassword(RemoteBluetoothDevice device, String password) {
        if (password != null) {
            device.setPassword(password.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void start(final RemoteBluetoothDevice device, final Operation newOperation) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            open(device, newOperation);
        } else {
            handler.post(() -> open(device, newOperation));
        }
    }

    private synchronized void open(RemoteBluetoothDevice device, Operation newOperation) {
        if (closed) {
            Log.w(TAG, "Connection closed, ignoring " + newOperation.getClass().getSimpleName());
            return;
        }
        closeCurrent();
        operation = newOperation;
        connection = KontaktDeviceConnectionFactory.create(context, device,
                new OperationConnectionListener(newOperation));
        Log.d(TAG, "Connecting to " + device.getAddress() + " for "
                + newOperation.getClass().getSimpleName());
        connection.connect();
    }

    private synchronized void closeCurrent() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        operation = null;
    }

    /**
     * True while the given operation is still the current one, so callbacks of a replaced
     * connection are ignored.
     */
    private synchronized KontaktDeviceConnection currentConnectionFor(Operation candidate) {
        return operation == candidate ? connection : null;
    }

    /**
     * Passes the connection states of one request to its operation.
     */
    private class OperationConnectionListener implements KontaktDeviceConnection.ConnectionListener {

        private final Operation owner;

        OperationConnectionListener(Operation owner) {
            this.owner = owner;
        }

        @Override
        public void onConnectionOpened() {
            Log.d(TAG, "Link open, authenticating");
        }

        @Override
        public void onConnected() {
            KontaktDeviceConnection current = currentConnectionFor(owner);
            if (current != null) {
                owner.execute(current);
            }
        }

        /**
         * GATT errors reach the operation as the GATT status, e.g. 133; other codes (such as a
         * refused password) as they are.
         */
        @Override
        public void onErrorOccured(int errorCode) {
            if (currentConnectionFor(owner) == null) {
                return;
            }
            int code = DeviceConnectionError.isGattError(errorCode)
                    ? DeviceConnectionError.getGattError(errorCode)
                    : errorCode;
            Log.w(TAG, "Connection error " + code);
            owner.onGattError(code);
        }

        /**
         * The device ended the link, as it does when it reboots after a firmware update.
         */
        @Override
        public void onDisconnected() {
            Log.d(TAG, "Device disconnected");
            synchronized (DeviceConnection.this) {
                if (operation == owner) {
                    connection = null;
                    operation = null;
                }
            }
        }
    }

    /**
     * Streams one image once the connection is ready.
     */
    private static final class ImageStreamingOperation implements Operation {

        private final KontaktCloud cloud;
        private final byte[] calibration;
        private final ImageStreamingListener listener;

        ImageStreamingOperation(KontaktCloud cloud, byte[] calibration, ImageStreamingListener listener) {
            this.cloud = cloud;
            this.calibration = calibration;
            this.listener = listener;
        }

        @Override
        public void execute(KontaktDeviceConnection connection) {
            connection.startImageStreaming(cloud, calibration, listener);
        }

        @Override
        public void onGattError(int gattCode) {
            listener.onError("Connection error: " + gattCode);
        }
    }
}
