/*
 * Declares the persisted app settings: scan, log and low-pass filter objects, screen brightness,
 * and three boolean flags, each with a save or set call paired with a read call.
 */
package io.kontakt.installer_app.settings;

public interface ApplicationSettings {

    void saveScanSettings(ScanSettings settings);

    ScanSettings getScanSettings();

    void saveLogSettings(LogSettings logSettings);

    LogSettings getLogSettings();

    void saveLowPassFilterConfig(BulkSettings filter);

    BulkSettings getLowPassFilterConfig();

    void clearMetaData();

    void saveScreenBrightness(int value);

    int getScreenBrightness();

    boolean isForceScanEnabled();

    void setForceScanEnabled(boolean value);

    boolean isForceEraseFirmware();

    /**
     * Pairs with isForceEraseFirmware; ApplicationSettingsImpl stores both under one key.
     */
    void setForceFirmwareFromScratch(boolean value);

    boolean isEnableBeaconStateSyncOption();

    void setEnableBeaconStateSyncOption(boolean beaconSyncDisableReadAllStateOption);
}
