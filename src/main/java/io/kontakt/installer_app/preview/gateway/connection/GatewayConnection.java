/*
 * Wraps a Bluetooth connection to an older gateway model. connect opens it through the SDK
 * factory; readNetworks walks the gateway's scanned Wi‑Fi list one entry at a time; applyConfig
 * fetches device credentials from the cloud before writing a secured config. SDK callbacks are
 * re-posted onto a main-looper Handler, so listener calls and the shared index state are handled
 * on the main thread. Reading is a chain: read the count, then for each index select it, read it,
 * append it and advance, waiting 100 ms before each Bluetooth request. connect must run before
 * readNetworks or applyConfig, because both use the stored device and connection.
 */
package io.kontakt.installer_app.preview.gateway.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnectionFactory;
import com.kontakt.sdk.android.ble.connection.KontaktOldGatewayConnection;
import com.kontakt.sdk.android.ble.connection.ReadListener;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.ble.security.auth.AuthToken;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.CredentialsList;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Network;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.common.http.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GatewayConnection {

    static final String TAG = "GatewayConnection";
    private final Context context;
    private final ApiClient apiClient;
    /**
     * Null before connect and after disconnect; applyConfig checks for null before writing.
     */
    KontaktOldGatewayConnection deviceConnection;
    /**
     * Cleared by disconnect, so an SDK event that arrives afterwards reaches a null listener and
     * is only logged.
     */
    ConnectionListener connectionListener;

    /**
     * Every SDK callback and each delayed Bluetooth request goes through this handler, which lets
     * disconnect drop all pending ones in one call.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by readNetworks and used by the count, read and failure callbacks of the current pass.
     */
    NetworksListener networksListener;
    RemoteBluetoothDevice device;


    /** Gateway settings */
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private List<Network> networks = new ArrayList<>();

    public GatewayConnection(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public interface ConnectionListener {
        void onGatewayConnected();

        void onErrorOccurred(int error);

        void onDisconnected();
    }

    /**
     * Pending posts are dropped before the listener is cleared, so queued runnables from the old
     * session are not delivered. Nulling the connection lets a pending applyConfig detect the
     * disconnect.
     */
    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        connectionListener = null;
        if (deviceConnection != null) {
            deviceConnection.close();
            deviceConnection = null;
        }
    }


    /**
     * Moves SDK connection events onto the main thread. connectionListener is read when the
     * runnable runs, not when it is posted, so an event that lands after disconnect is only
     * logged.
     */
    final KontaktDeviceConnection.ConnectionListener deviceConnectionListener = new KontaktDeviceConnection.ConnectionListener() {
        @Override public void onConnected() {
            handler.post(new Runnable() {
                @Override public void run() {
                    try {
                        connectionListener.onGatewayConnected();
                    } catch (NullPointerException exception) {
                        Log.d(TAG, "Tried to inform about gateway connected, but listener was null");
                    }
                }
            });
        }

        // The opened stage is not forwarded; connectionListener hears only onConnected.
        @Override public void onConnectionOpened() {

        }

        @Override public void onErrorOccured(final int errorCode) {
            handler.post(new Runnable() {
                @Override public void run() {
                    try {
                        connectionListener.onErrorOccurred(errorCode);
                    } catch (NullPointerException exception) {
                        Log.d(TAG, "Tried to inform about gateway error, but listener was null, error code: " + errorCode);
                    }
                }
            });
        }

        @Override public void onDisconnected() {
            handler.post(new Runnable() {
                @Override public void run() {
                    try {
                        connectionListener.onDisconnected();
                    } catch (NullPointerException exception) {
                        Log.d(TAG, "Tried to inform about disconnect, but listener was null");
                    }
                }
            });
        }
    };

    /**
     * The connection object is created before the listener passes checkNotNull, and device is
     * stored only after connect() is called; readNetworks and applyConfig both read that stored
     * device.
     */
    public void connect(RemoteBluetoothDevice device, ConnectionListener connectionListener) {
        this.deviceConnection = (KontaktOldGatewayConnection) KontaktDeviceConnectionFactory.create(context, device, deviceConnectionListener);
        this.connectionListener = SDKPreconditions.checkNotNull(connectionListener);
        deviceConnection.connect();
        this.device = device;
    }

    /** READ NETWORKS */
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public interface NetworksListener {

        void onError(String error);

        void onNetworksRead(List<Network> networks);
    }

    /**
     * Number of networks to read in this pass, capped at 20; currentIndex is the next gateway
     * index to select, counting from 0 up to expectedCount.
     */
    private int expectedCount = 0;
    int currentIndex = 0;

    /**
     * Starts a fresh pass. A PORTAL_LIGHT model skips all Bluetooth reads and reports the
     * just-cleared list, so its listener always receives an empty list.
     */
    public void readNetworks(NetworksListener listener) {
        this.networksListener = SDKPreconditions.checkNotNull(listener);
        reset();
        if(device.getModel().equals(Model.PORTAL_LIGHT)) {
            Log.d(TAG, "Portal light, going to onAllNetworksRead()");
            onAllNetworksRead();
        } else {
            readNetworksCount();
        }
    }

    private void reset() {
        networks.clear();
        expectedCount = 0;
        currentIndex = 0;
    }

    /**
     * Waits 100 ms before asking the gateway for its network count; the answer arrives in
     * networksCountListener.
     */
    private void readNetworksCount() {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                deviceConnection.readNetworksCount(networksCountListener);
                Log.d(TAG, "Reading networks SSID...");
            }
        }, 100);
    }

    /**
     * A success is moved to the main thread before it touches the index state; a failure goes
     * straight to handleFailure, which posts itself.
     */
    final ReadListener<Integer> networksCountListener = new ReadListener<Integer>() {
        @Override public void onReadSuccess(final Integer count) {
            handler.post(new Runnable() {
                @Override public void run() {
                    onNetworksCountRead(count);
                }
            });
        }

        @Override public void onReadFailure(ErrorCause cause) {
            handleFailure(cause);
        }
    };

    /**
     * Looks up the device's credentials in the cloud by its unique id, and the first entry's
     * password becomes the AuthToken for applySecureConfig. An empty credential list or a cloud
     * error is reported to the listener as AUTHORIZATION_FAILED.
     */
    public void applyConfig(final Config config, final WriteListener listener) {
        apiClient.getCloud().devices()
                .credentials(device.getUniqueId())
                .execute(new CloudCallback<CredentialsList>() {

                    @Override
                    public void onSuccess(CredentialsList credentialsList,
                                          CloudHeaders cloudHeaders) {
                        if (credentialsList.getContent().isEmpty()) {
                            listener.onWriteFailure(ErrorCause.AUTHORIZATION_FAILED);
                            return;
                        }
                        String token = credentialsList.getContent().get(0).getPassword();

                        AuthToken authToken = AuthToken.obtain(token);
                        // Copied to a local because disconnect may null the field while the cloud
                        // call is pending; if it is null, nothing is written and the listener gets
                        // no call.
                        KontaktOldGatewayConnection connection = deviceConnection;
                        if (connection == null) {
                            Log.d(TAG, "Credentials received, but gateway was disconnected");
                            return;
                        }
                        connection.applySecureConfig(config, authToken, listener);
                    }

                    @Override
                    public void onError(CloudError cloudError) {
                        listener.onWriteFailure(ErrorCause.AUTHORIZATION_FAILED);
                    }
                });
    }

    /**
     * A count of 35 gives expectedCount 20, so indices 0 to 19 are read. A count of 0 or below
     * ends the pass at once with an empty list, without going through onAllNetworksRead.
     */
    void onNetworksCountRead(int count) {
        Log.d(TAG, "NetworksCountListener | onNetworksCountRead: " + count);
        this.expectedCount = Math.min(count, 20); //read at most 20 networks
        if (expectedCount <= 0) {
            networksListener.onNetworksRead(Collections.<Network>emptyList());
        } else {
            selectNetworkToRead();
        }
    }

    /**
     * currentIndex is read when the delayed runnable runs, so a readNetworks call within those 100
     * ms, which resets it to 0, changes which index is selected.
     */
    private void selectNetworkToRead() {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                deviceConnection.selectNetworkToRead(currentIndex, writeListener);
            }
        }, 100);
        Log.d(TAG, "NetworksCountListener | selectNetwork: " + currentIndex);
    }

    /**
     * Fires when the gateway accepts the selected index; the read of that network then starts from
     * the main thread.
     */
    final WriteListener writeListener = new WriteListener() {
        @Override public void onWriteSuccess(final WriteResponse writeResponse) {
            handler.post(new Runnable() {
                @Override public void run() {
                    onNetworkSelected(writeResponse);
                }
            });
        }

        @Override public void onWriteFailure(ErrorCause errorCause) {
            handleFailure(errorCause);
        }
    };

    void onNetworkSelected(WriteListener.WriteResponse writeResponse) {
        Log.d(TAG, "NetworksCountListener | onNetworkSelected: " + writeResponse.toString());
        readSelectedNetwork();
    }

    /**
     * Waits 100 ms after the selection before reading the selected network; the result arrives in
     * networkReadListener.
     */
    private void readSelectedNetwork() {
        Log.d(TAG, "NetworksCountListener | readNetwork: " + currentIndex);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                deviceConnection.readSelectedNetwork(networkReadListener);
            }
        }, 100);
    }

    /**
     * Hands each network read back to the main thread, where onNetworkRead appends it and moves to
     * the next index.
     */
    final ReadListener<Network> networkReadListener = new ReadListener<Network>() {
        @Override public void onReadSuccess(final com.kontakt.sdk.android.common.model.Network network) {
            handler.post(new Runnable() {
                @Override public void run() {
                    onNetworkRead(network);
                }
            });
        }

        @Override public void onReadFailure(ErrorCause errorCause) {
            handleFailure(errorCause);
        }
    };

    /**
     * Shared by the count, select and read steps. It reports the ErrorCause name and schedules no
     * next step, so the chain stops after the first failure.
     */
    void handleFailure(final ErrorCause cause) {
        handler.post(new Runnable() {
            @Override public void run() {
                networksListener.onError(cause.name());
                Log.d(TAG, "NetworksCountListener | onReadFailure: " + cause.name());
            }
        });
    }

    /**
     * With expectedCount 3, the third read raises currentIndex to 3, which meets the bound, so the
     * collected list is delivered; before that, the next index is selected.
     */
    void onNetworkRead(final com.kontakt.sdk.android.common.model.Network network) {
        Log.d(TAG, "NetworksCountListener | onNetworkRead: " + network.toString());
        this.networks.add(network);

        //start reading next network
        currentIndex++;
        if (currentIndex >= expectedCount) {
            onAllNetworksRead();
        } else {
            selectNetworkToRead();
        }
    }

    /**
     * Adds each network from `from` to `to` unless `to` already holds one with an equal name,
     * keeping the first occurrence and the order of first appearance. Names A, B, A give A, B.
     */
    private void mergeNetworks(List<com.kontakt.sdk.android.common.model.Network> from, List<com.kontakt.sdk.android.common.model.Network> to) {
        for (com.kontakt.sdk.android.common.model.Network network : from) {
            boolean exists = false;

            for (com.kontakt.sdk.android.common.model.Network network1 : to) {
                if (network1.getName().equals(network.getName())) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                to.add(network);
            }
        }
    }

    /**
     * Delivers a new list rather than the networks field, so a later reset does not clear what the
     * listener received.
     */
    private void onAllNetworksRead() {
        Log.d(TAG, "On all networks read");
        List<Network> wsLoaded = new ArrayList<>();

        mergeNetworks(networks, wsLoaded);

        networksListener.onNetworksRead(wsLoaded);
    }
}
