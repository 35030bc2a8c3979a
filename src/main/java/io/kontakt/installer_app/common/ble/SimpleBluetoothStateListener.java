package io.kontakt.installer_app.common.ble;

import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateChangeListener;

/**
 * A Bluetooth state listener for callers that only care whether Bluetooth is usable: the end
 * states come as onBleStatusChanged(ENABLED) and onBleStatusChanged(DISABLED); the turning-on and
 * turning-off states are not reported.
 */
public abstract class SimpleBluetoothStateListener implements BluetoothStateChangeListener {

    public enum BleStatus {
        ENABLED,
        DISABLED
    }

    public abstract void onBleStatusChanged(BleStatus status);

    @Override
    public void onBluetoothConnected() {
        onBleStatusChanged(BleStatus.ENABLED);
    }

    @Override
    public void onBluetoothConnecting() {
    }

    @Override
    public void onBluetoothDisconnected() {
        onBleStatusChanged(BleStatus.DISABLED);
    }

    @Override
    public void onBluetoothDisconnecting() {
    }
}
