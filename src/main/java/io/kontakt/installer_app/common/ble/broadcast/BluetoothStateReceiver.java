package io.kontakt.installer_app.common.ble.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;

/**
 * Receives BluetoothAdapter.ACTION_STATE_CHANGED and passes the new state to the factory, which
 * tells every Bluetooth state listener registered with it or with its nearby wrapper. Other
 * actions are ignored.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    private final ProximityManagerFactory proximityManagerFactory;

    public BluetoothStateReceiver(ProximityManagerFactory proximityManagerFactory) {
        this.proximityManagerFactory = proximityManagerFactory;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        proximityManagerFactory.onBluetoothStateChanged(state);
    }
}
