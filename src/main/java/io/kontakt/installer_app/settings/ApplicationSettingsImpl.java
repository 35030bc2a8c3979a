/*
 * Stores app settings in a named preference file through the editor inherited from
 * AbstractController. Scan, log and low-pass filter objects are turned into JSON with the injected
 * Gson and kept as strings, while brightness and the flags are stored as plain ints and booleans.
 * Each object getter parses its string and, when parsing gives null, builds a default, saves it
 * and returns it, so the first read also fills storage. The primitive getters instead supply a
 * fixed default without writing it.
 */
package io.kontakt.installer_app.settings;

import android.content.Context;

import com.google.gson.Gson;

import io.kontakt.installer_app.common.controller.AbstractController;

public class ApplicationSettingsImpl extends AbstractController implements ApplicationSettings{
    /**
     * Name of the preference file; stored data is found by these key strings, so changing a key's
     * value makes its getter fall back to the default.
     */
    private static final String FILE_NAME = "app_settings";
    private static final String SCAN_SETTINGS_KEY = "scan_settings";
    private static final String LOW_PASS_FILTER_KEY = "low_pass_filter";
    private static final String LOG_SETTING_KEY = "low_settings";
    private static final String PREFERENCE_FORCE_SCAN = "force_scan";
    private static final String PREFERENCE_FIRMWARE_ERASE = "firmware_erase";
    private static final String PREFERENCE_ENABLE_BEACON_SYNC_READALL_STATE_OPTION = "enable_beacon_sync_readall_state_option";
    private static final String SCREEN_BRIGHTNESS_KEY = "screen_brightness";

    private Gson gson;

    /**
     * The application context is passed to the superclass rather than the given one, so a passed
     * Activity is not kept beyond its lifetime.
     */
    public ApplicationSettingsImpl(final Context context, final Gson gson) {
        super(FILE_NAME, context.getApplicationContext());
        this.gson = gson;
    }

    @Override
    public void saveScanSettings(final ScanSettings settings) {
        String saveString = gson.toJson(settings);
        getPreferenceEditor().putString(SCAN_SETTINGS_KEY, saveString);
    }

    @Override
    public ScanSettings getScanSettings() {
        String data = getPreferenceEditor().getString(SCAN_SETTINGS_KEY);
        // Gson returns null for a null or empty string, which leads to the default path; Gson
        // fills fields directly, so stored values skip the setRssi range check.
        ScanSettings settings = gson.fromJson(data, ScanSettings.class);
        if (settings == null) {
            settings = new ScanSettings();
            saveScanSettings(settings);
        }
        return settings;
    }

    @Override
    public void saveLowPassFilterConfig(final BulkSettings bulkSettings) {
        String saveString = gson.toJson(bulkSettings);
        getPreferenceEditor().putString(LOW_PASS_FILTER_KEY, saveString);
    }

    @Override
    public BulkSettings getLowPassFilterConfig() {
        // The default is built on every call even when a stored value exists; it is saved and
        // returned only when nothing parses, giving -70.
        BulkSettings defaultConfig = BulkSettings.defaultFilter();
        String configString = getPreferenceEditor().getString(LOW_PASS_FILTER_KEY);
        BulkSettings bulkSettings = gson.fromJson(configString, BulkSettings.class);
        if (bulkSettings == null) {
            saveLowPassFilterConfig(defaultConfig);
            return defaultConfig;
        }
        return bulkSettings;
    }

    @Override
    public void saveLogSettings(final LogSettings logSettings){
        String saveString = gson.toJson(logSettings);
        getPreferenceEditor().putString(LOG_SETTING_KEY, saveString);
    }

    @Override
    public LogSettings getLogSettings() {
        String logSettingsData = getPreferenceEditor().getString(LOG_SETTING_KEY);
        LogSettings logSettings = gson.fromJson(logSettingsData, LogSettings.class);
        if (logSettings == null) {
            logSettings = LogSettings.defaultLogSettings();
            saveLogSettings(logSettings);
        }
        return logSettings;
    }

    @Override
    public void saveScreenBrightness(final int value){
        getPreferenceEditor().putInt(SCREEN_BRIGHTNESS_KEY, value);
    }

    @Override
    public int getScreenBrightness(){
        // Returns 255 until a brightness has been saved; the default is not written back.
        return getPreferenceEditor().getInt(SCREEN_BRIGHTNESS_KEY, 255);
    }


    @Override
    public boolean isForceScanEnabled() {
        // Force scan reads as true until explicitly set, while the two flags below default to
        // false.
        return getPreferenceEditor().getBoolean(PREFERENCE_FORCE_SCAN, true);
    }

    @Override
    public void setForceScanEnabled(boolean value) {
        getPreferenceEditor().putBoolean(PREFERENCE_FORCE_SCAN, value);
    }

    @Override
    public boolean isForceEraseFirmware() {
        return getPreferenceEditor().getBoolean(PREFERENCE_FIRMWARE_ERASE, false);
    }

    @Override
    public void setForceFirmwareFromScratch(final boolean isEnabled) {
        getPreferenceEditor().putBoolean(PREFERENCE_FIRMWARE_ERASE, isEnabled);
    }

    @Override
    public boolean isEnableBeaconStateSyncOption() {
        return getPreferenceEditor().getBoolean(PREFERENCE_ENABLE_BEACON_SYNC_READALL_STATE_OPTION, false);
    }

    @Override
    public void setEnableBeaconStateSyncOption(final boolean isEnabled) {
        getPreferenceEditor().putBoolean(PREFERENCE_ENABLE_BEACON_SYNC_READALL_STATE_OPTION, isEnabled);
    }
}
