/**
 * Replacement for the beacon SDK's KontaktDeviceConnectionFactory, written from the callers
 * (Updater, GatewayConnection): makes the connection that fits the device's model, a
 * KontaktNewGatewayConnection for a Portal Light, a KontaktOldGatewayConnection for a Gateway and a
 * KontaktDeviceConnection for any other device.
 */
package com.kontakt.sdk.android.ble.connection;

import android.content.Context;

import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

public final class KontaktDeviceConnectionFactory {

    private KontaktDeviceConnectionFactory() {
    }

    public static KontaktDeviceConnection create(Context context, RemoteBluetoothDevice device,
                                                 KontaktDeviceConnection.ConnectionListener connectionListener) {
        Model model = device.getModel();
        if (model == Model.PORTAL_LIGHT) {
            return new KontaktNewGatewayConnection(context, device, connectionListener);
        }
        if (model == Model.GATEWAY) {
            return new KontaktOldGatewayConnection(context, device, connectionListener);
        }
        return new KontaktDeviceConnection(context, device, connectionListener);
    }
}
