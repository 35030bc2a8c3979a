/**
 * Replacement for the beacon SDK's KontaktOldGatewayConnection, written from the callers
 * (GatewayConnection reads the visible networks one by one and writes configs with an AuthToken):
 * the connection KontaktDeviceConnectionFactory makes for a Wi-Fi gateway. In the stand-in the
 * networks are the device entry's "networks" (see DeviceRegistry).
 */
package com.kontakt.sdk.android.ble.connection;

import android.content.Context;

import com.kontakt.sdk.android.ble.security.auth.AuthToken;
import com.kontakt.sdk.android.common.TimestampUtil;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Network;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.List;

public class KontaktOldGatewayConnection extends KontaktDeviceConnection {

    /** Index chosen by selectNetworkToRead; -1 before the first choice. */
    private int selectedNetwork = -1;

    protected KontaktOldGatewayConnection(Context context, RemoteBluetoothDevice device,
                                          ConnectionListener connectionListener) {
        super(context, device, connectionListener);
    }

    /** Reads how many Wi-Fi networks the gateway sees. */
    public void readNetworksCount(ReadListener<Integer> listener) {
        read(listener, target -> target.getNetworks().size());
    }

    /** Chooses the network that readSelectedNetwork reads; an index past the count is refused. */
    public void selectNetworkToRead(final int index, WriteListener listener) {
        write(listener, target -> {
            if (index < 0 || index >= target.getNetworks().size()) {
                throw new OperationFailure(ErrorCause.INVALID_REQUEST);
            }
            synchronized (this) {
                selectedNetwork = index;
            }
            return new WriteListener.WriteResponse(TimestampUtil.currentTimeSeconds(), null);
        });
    }

    /** Reads the network chosen by selectNetworkToRead. */
    public void readSelectedNetwork(ReadListener<Network> listener) {
        read(listener, target -> {
            List<Network> networks = target.getNetworks();
            int index;
            synchronized (this) {
                index = selectedNetwork;
            }
            if (index < 0 || index >= networks.size()) {
                throw new OperationFailure(ErrorCause.INVALID_REQUEST);
            }
            return networks.get(index);
        });
    }

    /**
     * Writes a plain config, authorized by the token (the device password). Only the settings the
     * config sets change; the response carries the device's signed answer.
     */
    public void applySecureConfig(final Config config, final AuthToken authToken, WriteListener listener) {
        write(listener, target -> {
            String response = target.applyAuthorizedConfig(config, authToken.getToken());
            if (response == null) {
                throw new OperationFailure(ErrorCause.AUTHORIZATION_FAILED);
            }
            return new WriteListener.WriteResponse(TimestampUtil.currentTimeSeconds(), response);
        });
    }
}
