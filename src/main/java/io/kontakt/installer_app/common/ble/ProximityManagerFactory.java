package io.kontakt.installer_app.common.ble;

import android.content.Context;

import com.kontakt.sdk.android.ble.manager.ProximityManager;

import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateChangeListener;
import io.kontakt.installer_app.common.ble.scan.NearbyProximityWrapper;
import io.kontakt.installer_app.common.ble.scan.ProximityManagerDelegate;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's one source of proximity managers (a singleton in the component). It makes the SDK's
 * ProximityManager with the current cloud client and keeps two shared users of it: the delegate
 * that the device-details scanners share, and the nearby-devices wrapper that the main screen and
 * the nearby list share. Bluetooth state changes, which BluetoothStateReceiver passes in, reach
 * the listeners registered here and those of the nearby wrapper.
 */
public class ProximityManagerFactory {

    private final Context context;
    private final ApiClient apiClient;
    private final ApplicationSettings applicationSettings;
    private final Set<BluetoothStateChangeListener> stateListeners = new CopyOnWriteArraySet<>();

    private ProximityManagerDelegate delegate;
    private NearbyProximityWrapper nearbyWrapper;

    public ProximityManagerFactory(Context context, ApiClient apiClient,
                                   ApplicationSettings applicationSettings) {
        this.context = context.getApplicationContext();
        this.apiClient = apiClient;
        this.applicationSettings = applicationSettings;
    }

    /**
     * A new, not yet connected manager that uses the cloud client of the signed-in account (null
     * before sign-in).
     */
    public ProximityManager create() {
        return com.kontakt.sdk.android.ble.manager.ProximityManagerFactory.create(context,
                apiClient.getCloud());
    }

    /**
     * The shared delegate, made on first use and again after resetDelegate.
     */
    public synchronized ProximityManagerDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ProximityManagerDelegate(create());
        }
        return delegate;
    }

    /**
     * Disconnects the shared delegate and forgets it; holders of the old delegate keep a
     * disconnected one, and the next getDelegate makes a new one.
     */
    public synchronized void resetDelegate() {
        if (delegate != null) {
            delegate.disconnect();
            delegate = null;
        }
    }

    /**
     * The shared nearby-devices wrapper, made on first use and again after clearCache.
     */
    public synchronized NearbyProximityWrapper createNearbyWrapper() {
        if (nearbyWrapper == null) {
            nearbyWrapper = new NearbyProximityWrapper(new ProximityManagerDelegate(create()),
                    applicationSettings);
        }
        return nearbyWrapper;
    }

    /**
     * The same shared wrapper as createNearbyWrapper.
     */
    public NearbyProximityWrapper createProximityWrapper() {
        return createNearbyWrapper();
    }

    /**
     * Ends the nearby scan, forgets the devices it heard and drops the wrapper, so the next
     * request makes a fresh one (with the cloud client of the next account).
     */
    public synchronized void clearCache() {
        if (nearbyWrapper != null) {
            nearbyWrapper.stop();
            nearbyWrapper.clear();
            nearbyWrapper.disconnect();
            nearbyWrapper = null;
        }
    }

    public void addBluetoothStateListener(BluetoothStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void removeBluetoothStateListener(BluetoothStateChangeListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Passes a BluetoothAdapter state (EXTRA_STATE of ACTION_STATE_CHANGED) to the registered
     * listeners and to the nearby wrapper's.
     */
    public void onBluetoothStateChanged(int state) {
        for (BluetoothStateChangeListener listener : stateListeners) {
            NearbyProximityWrapper.dispatchState(listener, state);
        }
        NearbyProximityWrapper wrapper;
        synchronized (this) {
            wrapper = nearbyWrapper;
        }
        if (wrapper != null) {
            wrapper.onBluetoothStateChanged(state);
        }
    }
}
