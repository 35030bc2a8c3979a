/*
 * Tracks the selected firmware in memory and chooses an update for a device by comparing scheduled
 * firmwares against the firmware name stored for it in the local device repository.
 * saveFirmwareSetting writes a device's new firmware version through DatabaseManager on the main
 * thread. currentFirmware is plain shared state with no synchronization, set and read by whoever
 * holds this instance. The update-controller methods only report state from the controller field.
 */
package io.kontakt.installer_app.preview.domain.firmware;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.firmware.controller.FirmwareUpdateController;

import java.util.List;

public class FirmwareManagerImpl implements FirmwareManager {

    private static final String TAG = FirmwareFileManagerImpl.class.getSimpleName();

    private final Context context;
    private final FirmwareFileManager fileManager;
    private final DataProvider dataProvider;
    private final DatabaseManager databaseManager;

    private FirmwareUpdateController controller;
    /**
     * Held only in memory; it is lost when this instance goes away.
     */
    private Firmware currentFirmware;

    public FirmwareManagerImpl(final Context context, final FirmwareFileManager fileManager,
                               final DataProvider dataProvider, final DatabaseManager databaseManager) {
        this.context = context;
        this.fileManager = fileManager;
        this.dataProvider = dataProvider;
        this.databaseManager = databaseManager;
    }

    @Override
    public Firmware getCurrentFirmware() {
        return currentFirmware;
    }

    @Override
    public void setCurrentFirmware(Firmware firmware) {
        this.currentFirmware = firmware;
    }

    @Override
    public Firmware findFirmwareToUpdate(final String deviceModel, final List<Firmware> availableFirmwares) {
        if (availableFirmwares == null || availableFirmwares.isEmpty()) {
            return null;
        }

        for(Firmware firmware : availableFirmwares) {
            // A firmware qualifies only if it targets this device and is scheduled; the repository
            // is queried once per qualifying candidate.
            if (firmware.getDeviceUniqueIds().contains(deviceModel) && firmware.isScheduled()) {
                DeviceWrapper dbDevice = dataProvider.getDeviceRepository().getByUniqueId(deviceModel);
                // Returns the first candidate whose name differs from the device's stored
                // firmware. For example, if the stored firmware is "4.1" and the candidates are
                // "4.1" then "4.2", it returns "4.2". It returns null when every candidate
                // matches.
                if (!firmware.getName().equals(dbDevice.getDevice().getFirmware())) {
                    return firmware;
                }
            }
        }

        return null;
    }

    @Override
    public void saveFirmwareSetting(final String deviceId, final String firmwareVersion) {
        // Posts the database write to the main looper, so it runs later on the main thread and
        // this method returns before the write happens.
        new Handler(Looper.getMainLooper()).post(() -> saveSetting(deviceId, firmwareVersion));
    }

    @Override
    public void cancelUpdate() {
        // The controller is never assigned, so this branch cannot be reached
        if (controller != null) {
            throw null;
        }
    }

    @Override
    public boolean isUpdating() {
        // The controller is never assigned, so this branch cannot be reached
        if (controller != null) {
            throw null;
        }
        return false;
    }

    private void saveSetting(String deviceId, String version) {
        // Writes the version for the device through the app's ContentResolver.
        databaseManager.updateFirmwareVersion(context.getContentResolver(), deviceId, version);
    }

}
