/*
 * Holds one RSSI low-pass filter value that ApplicationSettingsImpl stores as JSON, with
 * defaultFilter giving -70.
 */
package io.kontakt.installer_app.settings;

/**
 * Holds the RSSI low-pass filter value.
 */
public class BulkSettings {
    private static final int DEFAULT_RSSI_LOW_PASS_FILTER = -70;
    /**
     * MAX is the more negative bound, so the range runs from -80 up to -50.
     */
    static final int MAX_RSSI_LOW_PASS_FILTER = -80;
    static final int MIN_RSSI_LOW_PASS_FILTER = -50;
    private int currentLowPassFilter;

    public BulkSettings(int currentLowPassFilter) {
        this.currentLowPassFilter = currentLowPassFilter;
    }

    static BulkSettings defaultFilter(){
        return new BulkSettings(DEFAULT_RSSI_LOW_PASS_FILTER);
    }

    public int getCurrentLowPassFilter() {
        return currentLowPassFilter;
    }
}
