/**
 * Replacement for the beacon SDK's KontaktDeviceConnection, written from the callers (Updater,
 * GatewayConnection, the app's operations and PeerAccessTokenAuthorizer): a Bluetooth connection to
 * one device, made by KontaktDeviceConnectionFactory. connect() opens it and the ConnectionListener
 * hears the outcome; reads and writes then report to their listeners; close() ends it silently.
 * All callbacks run on the main looper.
 *
 * <p>It stands in for Bluetooth hardware: the device is looked up in the DeviceRegistry (by address,
 * or unique id when the device has none) and operations act on that simulated device, so written
 * configurations and firmware stay for later scans and reads. A device that is not in the registry
 * never answers: connect() reports the GATT status 133 after CONNECT_TIMEOUT_MILLIS, as Android
 * does. A password set on the RemoteBluetoothDevice must match the device's, or the connection
 * fails with DeviceConnectionError.ERROR_AUTHENTICATION.
 */
package com.kontakt.sdk.android.ble.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.exception.KontaktDfuException;
import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata;
import com.kontakt.sdk.android.ble.image_streaming.ImageStreamingListener;
import com.kontakt.sdk.android.ble.image_streaming.event.Authorization;
import com.kontakt.sdk.android.ble.image_streaming.event.CalibrationDone;
import com.kontakt.sdk.android.ble.image_streaming.event.CalibrationProgress;
import com.kontakt.sdk.android.ble.image_streaming.event.RawProgress;
import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.ble.simulation.SimulatedDevice;
import com.kontakt.sdk.android.ble.simulation.SimulatedGattController;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.TimestampUtil;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class KontaktDeviceConnection {

    /** Time the link takes to open. */
    public static final long CONNECT_DELAY_MILLIS = 300;
    /** Time after which a connection to a device that does not answer fails. */
    public static final long CONNECT_TIMEOUT_MILLIS = 5000;
    /** Time one read or write takes. */
    public static final long OPERATION_DELAY_MILLIS = 100;
    /** Time between two progress reports of a firmware update (ten steps of 10 %). */
    public static final long FIRMWARE_STEP_MILLIS = 500;
    /** Bytes of an image frame sent per progress event. */
    public static final int IMAGE_CHUNK_BYTES = 640;

    protected final Context context;
    protected final RemoteBluetoothDevice device;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final ConnectionListener connectionListener;

    private SimulatedGattController gatt;
    private boolean connected;
    private boolean closed;

    protected KontaktDeviceConnection(Context context, RemoteBluetoothDevice device, ConnectionListener connectionListener) {
        this.context = context;
        this.device = SDKPreconditions.checkNotNull(device, "Device is null");
        this.connectionListener = SDKPreconditions.checkNotNull(connectionListener, "Connection listener is null");
    }

    public RemoteBluetoothDevice getDevice() {
        return device;
    }

    /**
     * Starts connecting; false when the connection is closed or already started. The listener
     * hears onConnectionOpened and then onConnected, or onErrorOccured.
     */
    public synchronized boolean connect() {
        if (closed || gatt != null) {
            return false;
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            handler.post(() -> connectionListener.onErrorOccured(
                    DeviceConnectionError.fromGattStatus(DeviceConnectionError.GATT_STATUS_ERROR)));
            return false;
        }
        final SimulatedDevice target = DeviceRegistry.get().find(device);
        if (target == null) {
            handler.postDelayed(() -> connectionListener.onErrorOccured(
                    DeviceConnectionError.fromGattStatus(DeviceConnectionError.GATT_STATUS_ERROR)), CONNECT_TIMEOUT_MILLIS);
            return true;
        }
        gatt = new SimulatedGattController(target, handler);
        handler.postDelayed(() -> onLinkOpened(target), CONNECT_DELAY_MILLIS);
        return true;
    }

    private void onLinkOpened(SimulatedDevice target) {
        connectionListener.onConnectionOpened();
        byte[] password = device.getPassword();
        if (password != null && !target.isPassword(new String(password, StandardCharsets.UTF_8))) {
            gatt.close();
            connectionListener.onErrorOccured(DeviceConnectionError.ERROR_AUTHENTICATION);
            return;
        }
        synchronized (this) {
            connected = true;
        }
        connectionListener.onConnected();
    }

    public synchronized boolean isConnected() {
        return connected && gatt != null && gatt.isConnected();
    }

    /** Ends the connection; no callback of this connection comes after it. */
    public synchronized void close() {
        closed = true;
        connected = false;
        handler.removeCallbacksAndMessages(null);
        if (gatt != null) {
            gatt.close();
        }
    }

    /** The device this connection is open to, or null when it is not connected. */
    protected synchronized SimulatedDevice connectedDevice() {
        return isConnected() ? gatt.getDevice() : null;
    }

    /** The GATT link of the open connection, or null when it is not connected. */
    protected synchronized SimulatedGattController gattController() {
        return isConnected() ? gatt : null;
    }

    /**
     * The device dropped the link (it rebooted or went away): the connection stops and the listener
     * hears onDisconnected.
     */
    protected void onLinkLost() {
        synchronized (this) {
            connected = false;
            if (gatt != null) {
                gatt.close();
            }
        }
        connectionListener.onDisconnected();
    }

    /**
     * Writes a secure request (a Config's secure request, or a read-all request) to the device. The
     * response carries the device's signed answer as extra.
     */
    public void applySecureConfig(final String secureRequest, WriteListener listener) {
        write(listener, target -> {
            try {
                return new WriteListener.WriteResponse(TimestampUtil.currentTimeSeconds(),
                        target.handleSecureRequest(secureRequest));
            } catch (RuntimeException e) {
                throw new OperationFailure(ErrorCause.INVALID_REQUEST);
            }
        });
    }

    /** Sets the device's clock, authorized by the device password. */
    public void syncTime(final String password, WriteListener listener) {
        write(listener, target -> {
            String response = target.syncTime(password);
            if (response == null) {
                throw new OperationFailure(ErrorCause.AUTHORIZATION_FAILED);
            }
            return new WriteListener.WriteResponse(TimestampUtil.currentTimeSeconds(), response);
        });
    }

    /** Sets the device's clock with the password the cloud keeps for the device. */
    public void syncTime(KontaktCloud cloud, final WriteListener listener) {
        new CloudPasswordProvider(cloud, device.getUniqueId()).provide(new PeerAuthorizerPasswordProvider.Listener() {
            @Override
            public void onPassword(String password) {
                syncTime(password, listener);
            }

            @Override
            public void onError(String message) {
                listener.onWriteFailure(ErrorCause.AUTHORIZATION_FAILED);
            }
        });
    }

    /** Reads the firmware revision the device runs. */
    public void readDevelopmentVersion(ReadListener<String> listener) {
        read(listener, SimulatedDevice::getFirmware);
    }

    /** Reads the last authorization token the device accepted. */
    public void readLastProcessedToken(ReadListener<Integer> listener) {
        read(listener, SimulatedDevice::getLastProcessedToken);
    }

    /**
     * Installs firmware: the image's version (its first line) when an image is given, else the
     * Firmware's name. Without forceUpdate, the version the device already runs is refused, as is
     * firmware released for other devices. The device reboots afterwards, so the connection ends
     * with onDisconnected after onFinished. The cloud is not needed in the stand-in.
     */
    public void updateFirmware(Firmware firmware, byte[] firmwareImage, KontaktCloud cloud,
                               final FirmwareUpdateListener listener, boolean forceUpdate) {
        final SimulatedDevice target = connectedDevice();
        final String version = firmwareImage != null ? versionOfImage(firmwareImage)
                : firmware == null ? null : firmware.getName();
        final String error;
        if (target == null) {
            error = "Device is not connected";
        } else if (version == null) {
            error = "Firmware image names no version";
        } else if (firmwareImage == null && firmware.getDeviceUniqueIds() != null
                && !firmware.getDeviceUniqueIds().isEmpty()
                && !firmware.getDeviceUniqueIds().contains(target.getUniqueId())) {
            error = "Firmware " + version + " is not meant for device " + target.getUniqueId();
        } else if (!forceUpdate && version.equals(target.getFirmware())) {
            error = "Device already runs firmware " + version;
        } else {
            error = null;
        }
        if (error != null) {
            final boolean recoverable = target == null;
            handler.post(() -> listener.onError(new KontaktDfuException(error, recoverable)));
            return;
        }
        final long startedAt = SystemClock.elapsedRealtime();
        final String file = version + ".bin";
        handler.post(listener::onStarted);
        for (int step = 0; step <= 10; step++) {
            final int percentage = step * 10;
            handler.postDelayed(() -> {
                if (connectedDevice() != target) {
                    listener.onError(new KontaktDfuException("Connection lost during the update", true));
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                listener.onProgress(percentage, file);
                if (percentage == 100) {
                    target.setFirmware(version);
                    listener.onFinished(SystemClock.elapsedRealtime() - startedAt);
                    onLinkLost();
                }
            }, (step + 1) * FIRMWARE_STEP_MILLIS);
        }
    }

    /** The first line of the image when it looks like a version, such as "4.2"; else null. */
    private static String versionOfImage(byte[] image) {
        int end = 0;
        while (end < image.length && end < 32 && image[end] != '\n') {
            end++;
        }
        String line = new String(image, 0, end, StandardCharsets.US_ASCII).trim();
        return line.matches("[0-9][0-9A-Za-z._-]*") ? line : null;
    }

    /**
     * Streams one image from a camera device: Authorization (with the device password, or the
     * cloud's when the device has none set), then the calibration frame in chunks unless one is
     * given, CalibrationDone, the raw frame in chunks, and onImage. Devices without an image fail
     * with onError.
     */
    public void startImageStreaming(KontaktCloud cloud, final byte[] calibration, final ImageStreamingListener listener) {
        final SimulatedDevice target = connectedDevice();
        if (target == null || !target.hasImage()) {
            final String message = target == null ? "Device is not connected" : "Device does not stream images";
            handler.post(() -> listener.onError(message));
            return;
        }
        handler.post(() -> listener.onEvent(new Authorization()));
        final PeerAccessTokenAuthorizer authorizer = new PeerAccessTokenAuthorizer(passwordProvider(cloud), this,
                () -> { }, false);
        authorizer.setListener(new PeerAccessTokenAuthorizer.Listener() {
            @Override
            public void onAuthorized(WriteListener.WriteResponse response) {
                streamImage(target, calibration, listener);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
        handler.post(authorizer::authorize);
    }

    private void streamImage(SimulatedDevice target, byte[] calibration, ImageStreamingListener listener) {
        final byte[] raw = target.getImageRaw();
        final byte[] calibrationFrame = calibration != null ? calibration : target.getImageCalibration();
        long delay = OPERATION_DELAY_MILLIS;
        if (calibration == null) {
            for (int sent = IMAGE_CHUNK_BYTES; ; sent += IMAGE_CHUNK_BYTES) {
                final int soFar = Math.min(sent, calibrationFrame.length);
                handler.postDelayed(() -> listener.onEvent(new CalibrationProgress(soFar, calibrationFrame.length)), delay);
                delay += OPERATION_DELAY_MILLIS;
                if (soFar >= calibrationFrame.length) {
                    break;
                }
            }
            handler.postDelayed(() -> listener.onEvent(new CalibrationDone()), delay);
            delay += OPERATION_DELAY_MILLIS;
        }
        for (int sent = IMAGE_CHUNK_BYTES; ; sent += IMAGE_CHUNK_BYTES) {
            final int soFar = Math.min(sent, raw.length);
            handler.postDelayed(() -> listener.onEvent(new RawProgress(soFar, raw.length)), delay);
            delay += OPERATION_DELAY_MILLIS;
            if (soFar >= raw.length) {
                break;
            }
        }
        final List<com.kontakt.sdk.android.ble.image_streaming.RecognitionBox> boxes = target.getRecognitionBoxes();
        handler.postDelayed(() -> listener.onImage(pixelsOf(raw),
                new ImageMetadata(boxes, calibrationFrame, raw)), delay);
    }

    /** Rows of SimulatedDevice.IMAGE_COLUMNS unsigned 16-bit little-endian readings. */
    private static int[][] pixelsOf(byte[] raw) {
        int columns = SimulatedDevice.IMAGE_COLUMNS;
        int rows = raw.length / (2 * columns);
        int[][] pixels = new int[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int offset = (row * columns + column) * 2;
                pixels[row][column] = (raw[offset] & 0xFF) | ((raw[offset + 1] & 0xFF) << 8);
            }
        }
        return pixels;
    }

    /** The device password set on the device when there is one, else the cloud's for the device. */
    protected PeerAuthorizerPasswordProvider passwordProvider(KontaktCloud cloud) {
        byte[] password = device.getPassword();
        if (password != null) {
            return new OfflinePasswordProvider(new String(password, StandardCharsets.UTF_8));
        }
        return new CloudPasswordProvider(cloud, device.getUniqueId());
    }

    /** Runs a read on the device after OPERATION_DELAY_MILLIS. */
    protected <T> void read(final ReadListener<T> listener, final DeviceAction<T> action) {
        handler.postDelayed(() -> {
            SimulatedDevice target = connectedDevice();
            if (target == null) {
                listener.onReadFailure(ErrorCause.NOT_CONNECTED);
                return;
            }
            try {
                listener.onReadSuccess(action.run(target));
            } catch (OperationFailure failure) {
                listener.onReadFailure(failure.cause);
            }
        }, OPERATION_DELAY_MILLIS);
    }

    /** Runs a write on the device after OPERATION_DELAY_MILLIS. */
    protected void write(final WriteListener listener, final DeviceAction<WriteListener.WriteResponse> action) {
        handler.postDelayed(() -> {
            SimulatedDevice target = connectedDevice();
            if (target == null) {
                listener.onWriteFailure(ErrorCause.NOT_CONNECTED);
                return;
            }
            try {
                listener.onWriteSuccess(action.run(target));
            } catch (OperationFailure failure) {
                listener.onWriteFailure(failure.cause);
            }
        }, OPERATION_DELAY_MILLIS);
    }

    /** What a read or write does on the simulated device. */
    protected interface DeviceAction<T> {
        T run(SimulatedDevice target) throws OperationFailure;
    }

    /** A read or write that the device refused, for the given cause. */
    protected static class OperationFailure extends Exception {
        final ErrorCause cause;

        public OperationFailure(ErrorCause cause) {
            super(cause.name());
            this.cause = cause;
        }
    }

    /** The states of a connection. All methods run on the main thread. */
    public interface ConnectionListener {

        /** The Bluetooth link is open; authentication follows. */
        void onConnectionOpened();

        /** The connection is ready for reads and writes. */
        void onConnected();

        /** The connection failed; the code is one of DeviceConnectionError's. */
        void onErrorOccured(int errorCode);

        /** The device ended the link. */
        void onDisconnected();
    }
}
