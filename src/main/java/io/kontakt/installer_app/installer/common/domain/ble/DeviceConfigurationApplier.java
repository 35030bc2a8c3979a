/*
 * Applies a secure configuration to one device in a fixed chain: scan for the device by unique id,
 * build the configuration on an IO thread, write it over Bluetooth, report the device's signed
 * response to the cloud, wait three seconds, then sync the device time over a second connection.
 * Every step reports progress and the first failure through the Listener passed to start, which
 * must run first because the callbacks read it. The steps share deviceId, the current connection
 * and one CompositeDisposable for the asynchronous work. stop disposes that CompositeDisposable,
 * and RxJava disposes anything added to it afterwards at once.
 */
package io.kontakt.installer_app.installer.common.domain.ble;

import android.content.Context;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SecureProfileUtils;

import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.domain.bluetooth.connection.DeviceConnection;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.SyncTimeListener;
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.WriteConfigListener;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceConfigurationApplier {

    private static final String TAG = DeviceConfigurationApplier.class.getSimpleName();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Context context;
    private final SecureProfileScanner scanner;
    private final SecureConfigCreator configCreator;
    private final KontaktCloud cloud;
    private String deviceId;
    /**
     * Holds only the latest connection: the write connection and then the time-sync connection,
     * each replaced when the next one starts.
     */
    private DeviceConnection connection;
    private Listener listener;

    public DeviceConfigurationApplier(SecureProfileScanner scanner,
                                      SecureConfigCreator configCreator,
                                      KontaktCloud cloud, Context context) {
        this.scanner = scanner;
        this.configCreator = configCreator;
        this.cloud = cloud;
        this.context = context;
    }

    /**
     * Runs once the cloud has accepted the secure response, and moves the chain on to the delayed
     * time sync.
     */
    private void onSyncSuccess(RemoteBluetoothDevice device) {
        Log.d(TAG, "Successful sync");
        listener.onStatus("Successful sync of secure response...");
        scheduleTimeSync(device);
    }

    /**
     * The config sent to the cloud carries the device id plus the extra data and Unix timestamp
     * the device returned after the write.
     */
    private Config buildConfig(WriteListener.WriteResponse response) {
        return new Config.Builder()
                .uniqueId(deviceId)
                .secureResponse(response.getExtra())
                .secureResponseTime(response.getUnixTimestamp())
                .build();
    }

    /**
     * The scan gives up after 30 seconds (30 × 1000 = 30000 ms) and then reports an error rather
     * than calling the consumer.
     */
    private void scanForDevice(Consumer<ISecureProfile> consumer) {
        listener.onStatus("Looking for device " + deviceId);
        scanner.scanForProfile(deviceId, new SecureProfileScanner.Listener() {
            @Override
            public void onProfileFound(ISecureProfile profile) {
                // Scanning stops before the consumer runs, so the configuration steps don't
                // overlap with an active scan.
                stopScan();
                consumer.accept(profile);
            }

            @Override
            public void onScanFinished() {
                listener.onError("Scanner Timeout - is your device nearby?");
            }
        }, TimeUnit.SECONDS.toMillis(30));
    }

    /**
     * Also closes any earlier connection; a null connection is absorbed inside destroyConnection.
     */
    private void stopScan() {
        scanner.stopScanning();
        destroyConnection();
    }

    private Observable<Boolean> syncSecureResponse(WriteListener.WriteResponse response) {
        // retry(3) resubscribes after an error up to three times, so the cloud call is made at
        // most four times before onSyncError runs.
        return Observable.fromCallable(() -> applySecureConfig(response)).retry(3L);
    }

    private void scheduleSecureSync(RemoteBluetoothDevice device, WriteListener.WriteResponse response) {
        listener.onStatus("Syncing secure response");
        // The cloud call runs on an IO thread and its result comes back on the main thread, where
        // the Listener is called.
        disposables.add(syncSecureResponse(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onSecureSyncDone(device, it),
                        it -> onSyncError(it))
        );
    }

    private void syncTime(RemoteBluetoothDevice device) {
        Log.d(TAG, "Syncing time");
        listener.onStatus("Syncing time");
        // A new connection is made for the time sync because the write connection was destroyed
        // when the write finished.
        connection = new DeviceConnection(context, new ApplierConnectionListener(this));
        connection.syncTime(device, cloud, new SyncTimeListener() {
            @Override
            public void onError(String message) {
                Log.w(TAG, "Warning: failed to sync time: " + message, new Exception());
                destroyConnection();
                listener.onError("Failed to sync time: " + message);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "Sync Time complete");
                // The connection is closed before the Listener is told, so the chain holds no open
                // connection once it ends with success or error.
                destroyConnection();
                listener.onSuccess();
            }
        });
    }

    private SecureConfigCreator.Listener createConfigListener(ISecureProfile profile) {
        return new SecureConfigCreator.Listener() {
            @Override
            public void onConfigCreated(Config config) {
                listener.onStatus("Applying configuration");
                // Inside this anonymous class `this` is the configuration listener, not the
                // applier, so ConfigConnectionListener gets the creator's listener.
                connection = new DeviceConnection(context, new ConfigConnectionListener(this));
                RemoteBluetoothDevice device = SecureProfileUtils.asRemoteBluetoothDevice(profile);
                connection.writeConfig(device, config, createWriteListener(device));
            }

            @Override
            public void onConfigFailed(KontaktCloudException e) {
                // A null exception is read as the creator having produced no configuration, and a
                // fixed message is used instead of getMessage().
                String message = e == null ? " no configs were created " : e.getMessage();
                listener.onError("Error creating configuration: " + message);
            }
        };
    }

    private void scheduleTimeSync(RemoteBluetoothDevice device){

        // Waits three seconds after the cloud sync before opening the time-sync connection; the
        // timer is kept in the shared disposables so stop cancels it.
        disposables.add(Observable.timer(3L, TimeUnit.SECONDS )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onTimeSyncDelayElapsed(device,it))
        );
    }

    private void onTimeSyncDelayElapsed(RemoteBluetoothDevice device, Long aLong) throws Exception {
        syncTime(device);
    }

    private Boolean createConfig(Listener listener, ISecureProfile profile) throws Exception {
        configCreator.createSecureConfig(deviceId, listener.getConfig(), createConfigListener(profile));
        return true;
    }

    private void onProfileFound(Listener listener, ISecureProfile it) {
        // The configuration is requested on an IO thread; its outcome arrives through the listener
        // from createConfigListener, not through this Observable, whose value is always true.
        disposables.add(Observable.fromCallable(() -> createConfig(listener, it))
                .subscribeOn(Schedulers.io())
                .subscribe());
        // This status is sent right after subscribing, so it can come before the configuration has
        // been created.
        listener.onStatus("Found the device " + deviceId + ", now preparing configuration to apply");
    }

    private Boolean applySecureConfig(WriteListener.WriteResponse response) throws java.lang.Exception {
        Log.d(TAG, "Syncing config response -> apply");
        // execute() makes a blocking cloud call, so this method is only run from the IO scheduler
        // in scheduleSecureSync; a thrown exception triggers the retries.
        cloud.devices().applySecureConfigs(buildConfig(response)).execute();
        return true;
    }

    private void onSecureSyncDone(RemoteBluetoothDevice device, Boolean b) throws java.lang.Exception {
        onSyncSuccess(device);
    }

    private void destroyConnection() {
        // The connection is null until the first connection has been created
        try {
            connection.destroy();
        } catch (NullPointerException ex) {
            Log.d(TAG, "Tried to destroy device connection, but it was already null");
        }
    }

    private WriteConfigListener createWriteListener(RemoteBluetoothDevice device) {
        return new WriteConfigListener() {
            @Override
            public void onWriteSuccess(WriteListener.WriteResponse writeResponse) {
                // Each terminal write callback closes the connection first; a write success then
                // starts the cloud sync, while a failure or a GATT error ends the chain.
                destroyConnection();
                Log.d(TAG, "Config secure response: " + writeResponse.getExtra()
                        + " at time: " + writeResponse.getUnixTimestamp());
                scheduleSecureSync(device, writeResponse);
            }

            @Override
            public void onWriteFailure(ErrorCause errorCause) {
                destroyConnection();
                Log.w(TAG, "Writing config failed: " + errorCause.name());
                listener.onError("Writing config failed: " + errorCause.name());
            }

            @Override
            public void onGattError(int error) {
                destroyConnection();
                Log.w(TAG, "Writing config failed with gatt error: " + error);
                listener.onError("Writing config failed with gatt error: " + error);
            }

            @Override
            public void onStarted() {
                listener.onStatus("Configuration writing started");
            }
        };
    }

    private void onSyncError(Throwable exception) {
        Log.w(TAG, "Unsuccessful sync: " + exception.getMessage(), new Exception());
        listener.onError("Unsuccessful sync of secure response. Go to the Settings screen of this beacon and click \"sync internal state\" button. Message: " + exception.getMessage());
    }

    public void start(Listener listener) {
        this.listener = listener;
        this.deviceId = listener.getUniqueId();
        // Clears any scan or connection left from an earlier run before starting a new scan.
        stopScan();
        scanForDevice(it -> onProfileFound(listener, it));
    }

    /**
     * Closes the connection, releases the scanner and cancels any pending timers or cloud calls.
     */
    public void stop() {
        destroyConnection();
        scanner.release();
        disposables.dispose();
    }

    public interface Listener {
        Config getConfig();

        void onStatus(String message);

        String getUniqueId();

        void onSuccess();

        void onError(String message);

    }
}
