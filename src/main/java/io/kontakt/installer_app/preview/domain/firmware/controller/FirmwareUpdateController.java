package io.kontakt.installer_app.preview.domain.firmware.controller;

import android.content.Context;

import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnectionFactory;
import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.exception.KontaktDfuException;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;

/**
 * Runs one firmware update at a time over Bluetooth. It connects to the device, hands the SDK the
 * firmware image that FirmwareFileManager holds for the Firmware (or only the Firmware model when
 * no file was saved, so the SDK goes by its name) and passes the SDK's progress on to the caller's
 * listener: onStarted, onProgress calls, then onFinished or onError. The connection is closed when
 * the update ends, fails or is cancelled, and nothing from it reaches the listener afterwards.
 */
public class FirmwareUpdateController {

    private final Context context;
    private final FirmwareFileManager fileManager;

    /**
     * The update that is running, or null. Callbacks of an older update are recognised by not
     * being this one and are dropped.
     */
    private Update current;

    public FirmwareUpdateController(Context context, FirmwareFileManager fileManager) {
        this.context = context;
        this.fileManager = fileManager;
    }

    /**
     * Starts updating the device to the firmware. Returns false, and starts nothing, while another
     * update runs. forceUpdate also reinstalls the version the device already runs.
     */
    public synchronized boolean update(RemoteBluetoothDevice device, Firmware firmware, KontaktCloud cloud,
                                       FirmwareUpdateListener listener, boolean forceUpdate) {
        if (current != null) {
            return false;
        }
        byte[] image = firmware.getId() == null ? null : fileManager.readFirmware(firmware.getId());
        Update update = new Update(firmware, image, cloud, listener, forceUpdate);
        current = update;
        update.connection = KontaktDeviceConnectionFactory.create(context, device, update);
        update.connection.connect();
        return true;
    }

    public synchronized boolean isUpdating() {
        return current != null;
    }

    /**
     * Percent of the running update sent so far (0 to 100); 0 when no update runs.
     */
    public synchronized int getProgress() {
        return current == null ? 0 : current.progress;
    }

    /**
     * Stops the running update and closes its connection. The listener hears nothing more.
     */
    public synchronized void cancel() {
        if (current != null) {
            Update update = current;
            current = null;
            update.close();
        }
    }

    private synchronized boolean isCurrent(Update update) {
        return current == update;
    }

    /**
     * Ends the update if it is still the running one; false when it was already ended.
     */
    private synchronized boolean finish(Update update) {
        if (current != update) {
            return false;
        }
        current = null;
        update.close();
        return true;
    }

    /**
     * One update: the connection's listener while connecting, then the SDK's update listener.
     */
    private final class Update implements KontaktDeviceConnection.ConnectionListener, FirmwareUpdateListener {

        private final Firmware firmware;
        private final byte[] image;
        private final KontaktCloud cloud;
        private final FirmwareUpdateListener listener;
        private final boolean forceUpdate;

        private KontaktDeviceConnection connection;
        private int progress;

        Update(Firmware firmware, byte[] image, KontaktCloud cloud, FirmwareUpdateListener listener,
               boolean forceUpdate) {
            this.firmware = firmware;
            this.image = image;
            this.cloud = cloud;
            this.listener = listener;
            this.forceUpdate = forceUpdate;
        }

        void close() {
            if (connection != null) {
                connection.close();
            }
        }

        @Override
        public void onConnectionOpened() {
            // Authentication follows; the update starts once the connection is ready.
        }

        @Override
        public void onConnected() {
            if (isCurrent(this)) {
                connection.updateFirmware(firmware, image, cloud, this, forceUpdate);
            }
        }

        @Override
        public void onErrorOccured(int errorCode) {
            fail(new KontaktDfuException("Connection error: " + errorCode, true));
        }

        @Override
        public void onDisconnected() {
            // After onFinished the device reboots and ends the link; that update is already over.
            fail(new KontaktDfuException("Device disconnected during the firmware update", true));
        }

        @Override
        public void onStarted() {
            if (isCurrent(this)) {
                listener.onStarted();
            }
        }

        @Override
        public void onProgress(int percentage, String currentFile) {
            if (isCurrent(this)) {
                progress = percentage;
                listener.onProgress(percentage, currentFile);
            }
        }

        @Override
        public void onFinished(long durationMillis) {
            if (finish(this)) {
                listener.onFinished(durationMillis);
            }
        }

        @Override
        public void onError(KontaktDfuException exception) {
            fail(exception);
        }

        private void fail(KontaktDfuException exception) {
            if (finish(this)) {
                listener.onError(exception);
            }
        }
    }
}
