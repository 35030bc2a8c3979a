/*
 * Runs one bulk update for a single beacon. setBulkDevice reads the beacon's credentials and
 * stored config and creates two SDK connections. update then blocks the calling thread while a
 * fixed sequence of steps runs on the main looper: write the secure config (encrypting it first
 * when needed), sync the beacon clock if that write succeeded, then store the write responses.
 * Each step ends when a callback or the storing task sets stepDone and notifies the shared lock.
 * The connection used by a step is closed and set to null when that step ends.
 */
package io.kontakt.installer_app.bulk.domain.bluetooth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kontakt.sdk.android.ble.connection.DeviceConnectionError;
import com.kontakt.sdk.android.ble.connection.ErrorCause;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnection;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceConnectionFactory;
import com.kontakt.sdk.android.ble.connection.WriteListener;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.enums.ApplyContext;
import io.kontakt.installer_app.answers.enums.ConfigType;
import io.kontakt.installer_app.answers.event.ConfigApplyFailureEvent;
import io.kontakt.installer_app.answers.event.ConfigApplySuccessEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.dagger.Injector;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.logviewer.domain.LogCreator;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

public class Updater {

    private static final String logTag = Updater.class.getSimpleName();

    private final ConfigEncrypter configEncrypter;
    /**
     * The monitor shared by the waiting update caller and the main-thread step completions.
     * stepDone is only read or written while this lock is held.
     */
    private final Object lock = new Object();
    /**
     * Connection actions and step completions are posted here, so they run one at a time on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DatabaseManager databaseManager;
    /**
     * A successful connect starts the config write. A disconnect or error that comes while the
     * connection is still open ends the config step with secureResponse left null, so update skips
     * the time sync.
     */
    private KontaktDeviceConnection.ConnectionListener configConnectionListener = new KontaktDeviceConnection.ConnectionListener() {
        @Override
        public void onConnectionOpened() {
        }

        @Override
        public void onConnected() {
            handler.post(() -> sendConfig());
        }

        @Override
        public void onDisconnected() {
            handler.post(() -> releaseConfigAndNotify());
            logConnectionResult(false, 666);
        }

        private void releaseConfigAndNotify() {
            synchronized (lock) {
                finishStep(configConnection);
                closeConfigConnection();
            }
        }

        @Override
        public void onErrorOccured(int error) {
            handler.post(() -> releaseConfigOnError());
            logConnectionResult(false, error);
        }

        private void releaseConfigOnError() {
            synchronized (lock) {
                finishStep(configConnection);
                closeConfigConnection();
            }
        }
    };
    /**
     * A successful connect starts the clock sync. A disconnect or error ends the time step without
     * setting timeSyncResponse.
     */
    private KontaktDeviceConnection.ConnectionListener timeConnectionListener = new KontaktDeviceConnection.ConnectionListener() {
        @Override
        public void onConnectionOpened() {
        }

        @Override
        public void onConnected() {
            handler.post(() -> syncTimeOnConnected());
        }

        @Override
        public void onDisconnected() {
            handler.post(() -> releaseTimeAndNotify());
        }

        private void syncTimeOnConnected() {
            syncTime();
        }

        private void releaseTimeAndNotify() {
            synchronized (lock) {
                Log.e(logTag, "On disconnected syncing time");
                finishStep(timeConnection);
                closeTimeConnection();
                Log.d(logTag, "Sync time ondisconnect after notify");
            }
        }

        @Override
        public void onErrorOccured(int error) {
            handler.post(() -> releaseTimeOnError(error));
        }

        private void releaseTimeOnError(int error) {
            synchronized (lock) {
                Log.e(logTag, "On error syncing time " + error);
                finishStep(timeConnection);
                closeTimeConnection();
            }
        }
    };
    /**
     * Both connections are created in setBulkDevice and set to null by the close methods when
     * their step ends. finishStep relies on that null to ignore callbacks for a connection that
     * has already finished.
     */
    private KontaktDeviceConnection configConnection;
    private KontaktDeviceConnection timeConnection;
    private Credentials credentials;
    private Config config;
    /**
     * persistResponses stores whichever of these is non-null, and update reports success from
     * secureResponse.
     */
    private WriteListener.WriteResponse secureResponse;
    private WriteListener.WriteResponse timeSyncResponse;
    /**
     * Set only after the credentials, both connections and the config are ready; update returns
     * false without it.
     */
    private boolean initialized;
    /**
     * Set by finishStep or persistResponses; awaitNotify waits for it and then clears it.
     */
    private boolean stepDone;
    private BulkDevice bulkDevice;
    private final DataProvider dataProvider;

    /**
     * Runs after a config that is not yet secure has been encrypted. On success, the secure
     * request is read from the config field and written under the device's unique id. On a cloud
     * error, the config step ends with no response.
     */
    private final ConfigEncrypter.Callback encryptCallback = new ConfigEncrypter.Callback() {
        @Override
        public void onEncrypted(Config config) {
            final String deviceId = bulkDevice.getRemoteDevice().getUniqueId();
            sendSecureConfig(Updater.this.config.getSecureRequest(), deviceId);
        }

        @Override
        public void onError(CloudError cloudError) {
            handler.post(() -> {
                synchronized (lock) {
                    finishStep(configConnection);
                    closeConfigConnection();
                }
            });
            logConfigApplyFailure(ConfigType.PENDING_SECURE, ApplyContext.BULK_VIEW);
        }
    };

    /**
     * Only keeps the collaborators. The device comes later through setBulkDevice, which prepares
     * the connections for it.
     */
    public Updater(DatabaseManager databaseManager, ConfigEncrypter configEncrypter, DataProvider dataProvider) {
        this.databaseManager = databaseManager;
        this.configEncrypter = configEncrypter;
        this.dataProvider = dataProvider;
    }

    private void logConfigApplyFailure(ConfigType configType, ApplyContext applyContext) {
        AnswersLogger.log(new ConfigApplyFailureEvent(configType, applyContext));
    }

    private void logConfigApplySuccess(ConfigType configType, ApplyContext applyContext) {
        AnswersLogger.log(new ConfigApplySuccessEvent(configType, applyContext));
    }

    /**
     * Posts the log entry to the main thread, so bulkDevice and config are read there. For a
     * failed connection, the error becomes a GATT code when DeviceConnectionError recognises it,
     * otherwise -1. The entry is tagged as a secure-config or plain-config event.
     */
    private void logConnectionResult(final boolean success, final int error) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final Context applicationContext = Injector.getComponent().getContext();
                    final String uniqueId = bulkDevice.getRemoteDevice().getUniqueId();
                    if (success) {
                        if (config.isSecureConfig()) {
                            LogCreator.logSecureConfigFailure(applicationContext, uniqueId, error);
                        } else {
                            LogCreator.logWriteFailure(applicationContext, uniqueId, error);
                        }
                    } else {
                        final int gattError = DeviceConnectionError.isGattError(error) ?
                                DeviceConnectionError.getGattError(error) : -1;
                        final LogEvent.Type eventType = config.isSecureConfig() ?
                                LogEvent.Type.SECURE_CONFIG : LogEvent.Type.CONFIG;
                        LogCreator.logGattError(applicationContext, uniqueId, gattError,
                                applicationContext.getString(R.string.log_event_bulk_name),
                                eventType);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the config that was just applied. A secure config goes to LogCreator.logConfigEvent
     * with the device id; any other config is saved through the content resolver. Exceptions are
     * printed and swallowed, so logging cannot stop the step.
     */
    private void logConfigEvent() {
        try {
            final Context applicationContext = Injector.getComponent().getContext();
            final String uniqueId = bulkDevice.getRemoteDevice().getUniqueId();
            Config configToLog = config;

            if (config.isSecureConfig()) {
                LogCreator.logConfigEvent(applicationContext, uniqueId, configToLog);
            } else {
                LogCreator.saveConfigEvent(configToLog, applicationContext.getContentResolver());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Queues the final step. persistResponses signals the lock itself, so update's last
     * awaitNotify returns only after the database writes.
     */
    private void persistResults() {
        handler.post(() -> persistResponses());
    }

    private void loadConfig(final Context context, final String unicalId) {
        config = databaseManager.getConfig(context.getContentResolver(), unicalId);
    }

    /**
     * If the credentials cannot be read, a missing-password event is saved and the method returns
     * before creating connections or setting initialized.
     */
    public void setBulkDevice(BulkDevice bulkDevice) {
        this.bulkDevice = bulkDevice;

        final Context applicationContext = Injector.getComponent().getContext();
        final RemoteBluetoothDevice remoteBluetoothDevice = bulkDevice.getRemoteDevice();

        try {
            credentials = databaseManager.getCredentials(applicationContext.getContentResolver(),
                    remoteBluetoothDevice.getUniqueId());
        } catch (Exception e) {
            Log.d(logTag, "Fetching credentials failed.");
            LogCreator.saveMissingPasswordEvent(applicationContext, bulkDevice.getRemoteDevice().getUniqueId());
            return;
        }

        // The password has to be set on the remote device before the connections are created from
        // it.
        remoteBluetoothDevice.setPassword(credentials.getPassword().getBytes());
        // Each step gets its own connection and listener, so one step's callbacks can only end
        // that step.
        configConnection = KontaktDeviceConnectionFactory.create(applicationContext,
                remoteBluetoothDevice, configConnectionListener);
        timeConnection = KontaktDeviceConnectionFactory.create(applicationContext,
                bulkDevice.getRemoteDevice(), timeConnectionListener);

        loadConfig(applicationContext, bulkDevice.getRemoteDevice().getUniqueId());

        initialized = true;
    }

    /**
     * Blocks until every step ends, so it must be called off the main thread: the steps are posted
     * to the main looper and could not run while it waits there. lock.wait releases the monitor,
     * which lets the main-thread steps enter their synchronized blocks.
     */
    public boolean update() {
        // Each step finishes on the main thread and notifies the lock to continue.
        synchronized (lock) {
            if (!initialized) {
                return false;
            }
            scheduleConfigConnect();
            awaitNotify();
            // The clock sync is attempted only after the config write returned a response.
            if (secureResponse != null) {
                scheduleTimeConnect();
                awaitNotify();
            }
            persistResults();
            awaitNotify();

        }
        return secureResponse != null;
    }

    /**
     * A secure config is written directly. Any other config goes to ConfigEncrypter first, and
     * encryptCallback performs the write.
     */
    private void sendConfig() {
        final Device device = bulkDevice.getDevice();
        if (!config.isSecureConfig()) {
            configEncrypter.encrypt(config, encryptCallback);
        } else {
            sendSecureConfig(config.getSecureRequest(), device.getUniqueId());
        }
    }

    /**
     * The loop is needed because wait can return without a notify. Clearing stepDone afterwards
     * readies the flag for the next step. If the thread is interrupted, the trace is printed and
     * the method returns as if the step had ended.
     */
    private void awaitNotify() {
        try {
            while (!stepDone) {
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stepDone = false;
    }

    /**
     * Skips a null connection, so a late callback for a connection that was already closed cannot
     * mark the next step as done too early.
     */
    private void finishStep(KontaktDeviceConnection connection) {
        if (connection != null) {
            stepDone = true;
            lock.notifyAll();
        }
    }

    /**
     * Syncs the beacon clock using the stored password. On success the response is kept for
     * persistResponses. Success and failure both end the time step and close the connection.
     */
    private void syncTime() {
        timeConnection.syncTime(credentials.getPassword(), new WriteListener() {

            @Override
            public void onWriteFailure(ErrorCause error) {
                handler.post(() -> releaseTimeOnFailure(error));
            }

            private void releaseTimeOnFailure(ErrorCause error) {
                synchronized (lock) {
                    Log.e(logTag, "Failed to sync time: " + error);
                    finishStep(timeConnection);
                    closeTimeConnection();
                }
            }

            @Override
            public void onWriteSuccess(WriteListener.WriteResponse response) {
                handler.post(() -> handleTimeSuccess(response));
            }

            private void handleTimeSuccess(WriteListener.WriteResponse response) {
                Log.d(logTag, "Succeeded to sync time");
                timeSyncResponse = response;
                synchronized (lock) {
                    finishStep(timeConnection);
                    closeTimeConnection();
                }
            }
        });
    }

    /**
     * A failed write ends the config step with no response. A successful write is handed to
     * onSecureResponse on the main thread. The analytics events are logged directly on the
     * callback's thread.
     */
    private void sendSecureConfig(String request, final String deviceId) {
        configConnection.applySecureConfig(request, new WriteListener() {
            @Override
            public void onWriteFailure(ErrorCause error) {
                handler.post(() -> releaseConfigOnFailure());
                logConfigApplyFailure(ConfigType.PENDING_SECURE, ApplyContext.BULK_VIEW);
            }

            private void releaseConfigOnFailure() {
                synchronized (lock) {
                    finishStep(configConnection);
                    closeConfigConnection();
                }
            }

            @Override
            public void onWriteSuccess(WriteListener.WriteResponse response) {
                handler.post(() -> handleSecureResponse(response, deviceId));
                logConfigApplySuccess(ConfigType.PENDING_SECURE, ApplyContext.BULK_VIEW);
            }

            private void handleSecureResponse(WriteListener.WriteResponse response, String deviceId) {
                onSecureResponse(response, deviceId);
            }
        });
    }

    private void closeConfigConnection() {
        if (configConnection != null) {
            configConnection.close();
            configConnection = null;
        }
    }

    private void closeTimeConnection() {
        if (timeConnection != null) {
            timeConnection.close();
            timeConnection = null;
        }
    }

    /**
     * Wraps a write response as a Config keyed by the device's unique id, carrying the response's
     * extra payload and unix timestamp.
     */
    private Config buildConfig(WriteListener.WriteResponse response) {
        return new Config.Builder()
                .uniqueId(bulkDevice.getDevice().getUniqueId())
                .secureResponse(response.getExtra())
                .secureResponseTime(response.getUnixTimestamp())
                .build();
    }

    /**
     * Stores the secure response with SYNC_NEEDED status and saves the time response to the
     * arbitrary secure config repository, skipping whichever is null. The lock is signalled even
     * when nothing was stored, so update's last wait still ends.
     */
    private void persistResponses() {
        if (secureResponse != null) {
            Context context = Injector.getComponent().getContext();
            Config secureConfig = buildConfig(secureResponse);
            databaseManager.updateSecureConfigStatus(context.getContentResolver(),
                    secureConfig,
                    RestSyncStatus.SYNC_NEEDED);
        }

        if (timeSyncResponse != null) {
            final Config timeConfig = buildConfig(timeSyncResponse);
            dataProvider.getArbitrarySecureConfigRepository()
                    .save(timeConfig);
        }

        synchronized (lock) {
            stepDone = true;
            lock.notifyAll();
        }
    }

    private void scheduleConfigConnect() {
        Log.d(logTag, "Updating: " + bulkDevice.getRemoteDevice().getUniqueId());
        // The connect runs 250 ms after being scheduled; configConnectionListener then starts the
        // write.
        handler.postDelayed(() -> connectConfig(), 250);
    }

    private void scheduleTimeConnect() {
        Log.d(logTag, "Syncing time: " + bulkDevice.getRemoteDevice().getUniqueId());
        // The time connection connects 3000 ms after being scheduled, once the config connection
        // has been closed.
        handler.postDelayed(() -> connectTime(), 3000);
    }

    /**
     * Logs the applied config, then stores the response and ends the config step under the lock.
     */
    private void onSecureResponse(WriteListener.WriteResponse response, String deviceId) {
        logConfigEvent();

        synchronized (lock) {
            secureResponse = response;
            finishStep(configConnection);
            closeConfigConnection();
        }
    }

    private void connectConfig() {
        if (!configConnection.isConnected()) {
            configConnection.connect();
        }
    }

    private void connectTime() {
        if (!timeConnection.isConnected()) {
            timeConnection.connect();
        }
    }
}
