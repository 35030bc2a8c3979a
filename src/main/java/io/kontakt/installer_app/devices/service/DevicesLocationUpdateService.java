/*
 * On each start command a single background thread reads the devices flagged for location sync,
 * converts their string coordinates into numeric entries and sends them all as one JSON array in a
 * single Retrofit call. Only a successful response marks those devices as no longer needing sync.
 * The Retrofit client is built in onCreate and rebuilt whenever the environment-changed broadcast
 * arrives, so later runs use the new base URL. A static PendingIntent targets this service, and
 * removing the task cancels that intent with the alarm manager and stops the service.
 */
package io.kontakt.installer_app.devices.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kontakt.sdk.android.cloud.util.StringUtils;
import com.kontakt.sdk.android.common.model.Device;

import dagger.android.DaggerService;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.devices.api.DeviceApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Started service that pushes the latitude and longitude of each stored device whose location
 * needs syncing to the API in one request per start command.
 */
public class DevicesLocationUpdateService extends DaggerService {

    private static final String LOG_TAG = DevicesLocationUpdateService.class.getSimpleName();
    /**
     * 45 seconds, which converts to 45000 ms.
     */
    public static final long LOCATION_UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(45);

    @Inject
    AppConfiguration configuration;
    @Inject
    AppController appController;
    @Inject
    DataProvider dataProvider;
    @Inject
    OkHttpClient httpClient;
    @Inject
    Gson gson;
    @Inject
    DatabaseManager databaseManager;

    /**
     * Static, so every caller of getLocationPendingIntent and onTaskRemoved share one intent for
     * as long as the process lives.
     */
    private static PendingIntent locationPendingIntent;

    /**
     * One thread means runs queued by repeated start commands execute one after another and never
     * overlap while reading the sync-needed list.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DeviceApi deviceApi;

    /**
     * Runs off the main thread, reading the key, the pending devices and the current deviceApi at
     * the moment it executes rather than when it was queued.
     */
    private final Runnable updateLocationTask = new Runnable() {
        @Override
        public void run() {
            final String apiKey = appController.getApiKey();
            // With an API version of 10, for example, the header becomes
            // "application/vnd.com.kontakt+json;version=10".
            final String acceptHeader = "application/vnd.com.kontakt+json;version=" + configuration.getApiVersion();

            // An empty or null key ends the run before any database read or network call.
            if (TextUtils.isEmpty(apiKey)) {
                Log.i(LOG_TAG, "User logged out - no need to update locations");
                return;
            }

            Log.i(LOG_TAG, "Starting device location update ...");
            List<DeviceWrapper> devices = dataProvider
                    .getDeviceRepository()
                    .findSyncNeeded();
            if (devices.isEmpty()) {
                Log.i(LOG_TAG, "No devices to update");
                return;
            }

            final List<DeviceLocationEntry> entries = buildLocationEntries(devices);
            if (entries.isEmpty()) {
                Log.i(LOG_TAG, "No devices with valid location to update");
                return;
            }
            final String json = gson.toJson(entries);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            // enqueue returns at once and the callback fires later, so this run finishes before
            // the server answers.
            deviceApi.updateDevice(apiKey, acceptHeader, body).enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e(LOG_TAG, "Error while trying to update devices location: " + t.getMessage());
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Devices are marked only after a successful response; on failure or an
                        // error status they stay sync-needed and are sent again on the next start.
                        markSynced(entries);
                        logUpdatedDevices(entries);
                    } else {
                        Log.e(LOG_TAG, "Devices location not updated");
                    }
                }
            });
        }
    };

    /**
     * Rebuilding the API here lets a base URL change take effect without restarting the service.
     */
    private final BroadcastReceiver environmentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(LOG_TAG, "Got ENVIRONMENT_CHANGED broadcast");
            initApi();
        }
    };

    /**
     * Replaces deviceApi with a client for the currently configured base URL, using the injected
     * Gson for bodies and the injected OkHttpClient for transport. It is called from onCreate and
     * from the environment receiver.
     */
    private void initApi() {
        deviceApi = new Retrofit.Builder()
                .baseUrl(configuration.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build()
                .create(DeviceApi.class);
    }

    /**
     * Builds the intent once and returns the cached instance afterwards. Because it uses the
     * application context, the intent does not hold the calling context.
     */
    public static PendingIntent getLocationPendingIntent(Context context) {
        if (locationPendingIntent == null) {
            int flags;
            // Android 12 (API 31) and later require a PendingIntent to state its mutability, so
            // FLAG_IMMUTABLE is added only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            locationPendingIntent = PendingIntent.getService(
                    context.getApplicationContext(),
                    0,
                    new Intent(context.getApplicationContext(), DevicesLocationUpdateService.class),
                    flags);
        }
        return locationPendingIntent;
    }

    /**
     * Log-only: joins the sent unique ids with commas, so the ids "a" and "b" give "a,b".
     */
    private void logUpdatedDevices(List<DeviceLocationEntry> entries) {
        List<String> updatedDeviceIds = new ArrayList<>();
        for (DeviceLocationEntry e : entries) {
            updatedDeviceIds.add(e.uniqueId);
        }
        Log.i(LOG_TAG, "Updated location for devices: " + StringUtils.join(updatedDeviceIds, ","));
    }

    private void registerEnvironmentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("io.kontakt.installer_app.action.ENVIRONMENT_CHANGED_ACTION");
        registerReceiver(environmentReceiver, intentFilter);
        Log.i(LOG_TAG, "Receiver registered");
    }

    private List<DeviceLocationEntry> buildLocationEntries(List<DeviceWrapper> devices) {
        List<DeviceLocationEntry> locationEntries = new ArrayList<>();
        for (DeviceWrapper wrapper : devices) {
            Device device = wrapper.getDevice();
            // Coordinates arrive as strings. A null or non-numeric value throws in the
            // constructor; that device is skipped and the rest are still sent.
            try {
                locationEntries.add(
                        new DeviceLocationEntry(device.getUniqueId(), device.getLatitude(), device.getLongitude()));
            } catch (NumberFormatException | NullPointerException e) {
                Log.e(LOG_TAG, "Skipping device with invalid location: " + device.getUniqueId());
            }
        }
        return locationEntries;
    }

    /**
     * Both onTaskRemoved and onDestroy call this, so the second call reaches the catch below.
     */
    private void unregisterEnvironmentReceiver() {
        try {
            unregisterReceiver(environmentReceiver);
            Log.i(LOG_TAG, "Receiver unregistered");
        } catch (IllegalArgumentException ignored) {
            // receiver was not registered
        }
    }

    /**
     * Writes SYNC_NOT_NEED for each sent id, once per entry, through the service's
     * ContentResolver.
     */
    private void markSynced(List<DeviceLocationEntry> entries) {
        for (DeviceLocationEntry e : entries) {
            String uniqueId = e.uniqueId;
            databaseManager.updateLocationSyncStatus(getContentResolver(), uniqueId, LocationSyncStatus.SYNC_NOT_NEED);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerEnvironmentReceiver();
        initApi();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.submit(updateLocationTask);
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Cancels the shared static intent, so it relies on getLocationPendingIntent having been
        // called earlier in this process.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(locationPendingIntent);
            Log.i(LOG_TAG, "Service intent cancelled");
        } else {
            Log.e(LOG_TAG, "Alarm manager not initialized");
        }
        unregisterEnvironmentReceiver();
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        unregisterEnvironmentReceiver();
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Gson writes each entry as an object such as {"uniqueId":"abc","lat":52.2,"lng":21.0}. The
     * strings "52.2" and "21.0" become those doubles.
     */
    private class DeviceLocationEntry {
        @SerializedName("uniqueId")
        final String uniqueId;
        @SerializedName("lat")
        final double latitude;
        @SerializedName("lng")
        final double longitude;

        private DeviceLocationEntry(String uniqueId, String latitude, String longitude) {
            this.uniqueId = uniqueId;
            this.latitude = Double.valueOf(latitude);
            this.longitude = Double.valueOf(longitude);
        }
    }
}
