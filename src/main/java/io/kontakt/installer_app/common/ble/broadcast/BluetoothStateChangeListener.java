package io.kontakt.installer_app.common.ble.broadcast;

/**
 * Hears the adapter's Bluetooth state, one callback per state that BluetoothAdapter reports:
 * STATE_ON, STATE_TURNING_ON, STATE_OFF and STATE_TURNING_OFF. Callbacks run on the thread that
 * delivers the state broadcast, the main thread for a receiver registered by an activity.
 */
public interface BluetoothStateChangeListener {

    /** Bluetooth is on (STATE_ON). */
    void onBluetoothConnected();

    /** Bluetooth is turning on (STATE_TURNING_ON). */
    void onBluetoothConnecting();

    /** Bluetooth is off (STATE_OFF). */
    void onBluetoothDisconnected();

    /** Bluetooth is turning off (STATE_TURNING_OFF). */
    void onBluetoothDisconnecting();
}
