/**
 * Stand-in for the BluetoothGatt link of one connection, since there is no Bluetooth hardware: it
 * carries GATT operations to a SimulatedDevice and posts the device's answers (descriptor-write
 * results, notifications) to the NotificationCallback on the main looper, one frame every
 * FRAME_INTERVAL_MILLIS.
 */
package com.kontakt.sdk.android.ble.simulation;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;

import com.kontakt.sdk.android.ble.connection.GattController;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceCharacteristic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SimulatedGattController implements GattController {

    /** Time between two answers of the device. */
    public static final long FRAME_INTERVAL_MILLIS = 50;

    private final SimulatedDevice device;
    private final Handler handler;
    private final Set<UUID> notifyingCharacteristics = new HashSet<>();
    private NotificationCallback callback;
    private boolean connected = true;

    public SimulatedGattController(SimulatedDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    public SimulatedDevice getDevice() {
        return device;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    @Override
    public synchronized void setNotificationCallback(NotificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized boolean setCharacteristicNotification(KontaktDeviceCharacteristic characteristic, boolean enable) {
        return connected;
    }

    /**
     * Writing ENABLE_NOTIFICATION_VALUE to a characteristic's configuration descriptor makes the
     * device notify that characteristic; any other value turns its notifications off.
     */
    @Override
    @SuppressWarnings("deprecation")
    public synchronized boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (!connected) {
            return false;
        }
        final boolean enable = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        final UUID characteristicId = descriptor.getCharacteristic() == null ? null
                : descriptor.getCharacteristic().getUuid();
        handler.postDelayed(() -> {
            NotificationCallback target;
            synchronized (this) {
                if (!connected) {
                    return;
                }
                if (enable && characteristicId != null) {
                    notifyingCharacteristics.add(characteristicId);
                } else {
                    notifyingCharacteristics.remove(characteristicId);
                }
                target = callback;
            }
            if (target != null) {
                if (characteristicId != null) {
                    target.onDescriptorWriteSuccess(descriptor);
                } else {
                    target.onDescriptorWriteFailure(descriptor);
                }
            }
        }, FRAME_INTERVAL_MILLIS);
        return true;
    }

    /**
     * Sends the value to the device. A diagnostics command (its first byte) makes the device
     * notify its frames on the same characteristic, one after another.
     */
    @Override
    @SuppressWarnings("deprecation")
    public synchronized boolean writeCharacteristic(KontaktDeviceCharacteristic characteristic, boolean withResponse) {
        byte[] value = characteristic.getValue();
        if (!connected || value == null || value.length == 0) {
            return false;
        }
        final BluetoothGattCharacteristic gattCharacteristic = characteristic.getGattCharacteristic();
        List<byte[]> frames = device.diagnosticsFrames(value[0]);
        long delay = FRAME_INTERVAL_MILLIS;
        for (final byte[] frame : frames) {
            handler.postDelayed(() -> notifyFrame(gattCharacteristic, frame), delay);
            delay += FRAME_INTERVAL_MILLIS;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private void notifyFrame(BluetoothGattCharacteristic characteristic, byte[] frame) {
        NotificationCallback target;
        synchronized (this) {
            if (!connected || !notifyingCharacteristics.contains(characteristic.getUuid())) {
                return;
            }
            target = callback;
        }
        if (target != null) {
            characteristic.setValue(frame);
            target.onCharacteristicChanged(characteristic);
        }
    }

    /** Ends the link: nothing more is delivered and later operations return false. */
    @Override
    public synchronized void close() {
        connected = false;
        callback = null;
        notifyingCharacteristics.clear();
    }
}
