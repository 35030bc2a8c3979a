/**
 * Replacement for the beacon SDK's KontaktNewGatewayConnection, written from the callers
 * (DiagnosticOperation and VisibleNetworksOperation start their flows on it): the connection
 * KontaktDeviceConnectionFactory makes for a Portal Light. Besides the gateway functions it runs
 * the diagnostics report (DiagnosticsImpl) and the visible-networks listing (NetworksPrompterImpl)
 * over the diagnostics service, after authorizing with the device password (the one set on the
 * device, else the cloud's). In the stand-in the device answers from its entry's "diagnostics" and
 * "networks" (see DeviceRegistry); a device without "diagnostics" reports onNotSupported.
 */
package com.kontakt.sdk.android.ble.connection;

import android.content.Context;

import com.kontakt.sdk.android.ble.diagnostics.networks.NetworksListener;
import com.kontakt.sdk.android.ble.diagnostics.networks.NetworksPrompterImpl;
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsImpl;
import com.kontakt.sdk.android.ble.diagnostics.report.ReportListener;
import com.kontakt.sdk.android.ble.simulation.SimulatedGattController;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

public class KontaktNewGatewayConnection extends KontaktOldGatewayConnection {

    protected KontaktNewGatewayConnection(Context context, RemoteBluetoothDevice device,
                                          ConnectionListener connectionListener) {
        super(context, device, connectionListener);
    }

    /** Reports the gateway's diagnostics once to the listener. */
    public void startDiagnostics(KontaktCloud cloud, ReportListener listener) {
        final SimulatedGattController gatt = gattController();
        if (gatt == null) {
            handler.post(() -> listener.onError("Device is not connected"));
            return;
        }
        final GattController.NotificationCallback[] flow = new GattController.NotificationCallback[1];
        PeerAccessTokenAuthorizer authorizer = new PeerAccessTokenAuthorizer(passwordProvider(cloud), this,
                () -> gatt.setNotificationCallback(flow[0]), false);
        DiagnosticsImpl diagnostics = DiagnosticsImpl.newInstance(listener, gatt,
                new KontaktDeviceServiceStore(gatt.getDevice().createGattServices()), authorizer);
        flow[0] = diagnostics;
        diagnostics.start();
    }

    /** Reports each Wi-Fi network the gateway sees to the listener. */
    public void startVisibleNetworkObservation(KontaktCloud cloud, NetworksListener listener) {
        final SimulatedGattController gatt = gattController();
        if (gatt == null) {
            handler.post(() -> listener.onError("Device is not connected"));
            return;
        }
        final GattController.NotificationCallback[] flow = new GattController.NotificationCallback[1];
        PeerAccessTokenAuthorizer authorizer = new PeerAccessTokenAuthorizer(passwordProvider(cloud), this,
                () -> gatt.setNotificationCallback(flow[0]), false);
        NetworksPrompterImpl prompter = NetworksPrompterImpl.newInstance(listener, gatt,
                new KontaktDeviceServiceStore(gatt.getDevice().createGattServices()), authorizer);
        flow[0] = prompter;
        prompter.start();
    }
}
