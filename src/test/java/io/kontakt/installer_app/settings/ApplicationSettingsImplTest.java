/*
 * Tests ApplicationSettingsImpl under Robolectric. With nothing stored it reports a fixed set of
 * defaults; values saved through one instance are read back by a second instance built on the same
 * Context and a new Gson, which shows they live in storage rather than in the object; and
 * clearMetaData brings the defaults back on the same instance.
 */
package io.kontakt.installer_app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import io.kontakt.installer_app.logviewer.model.LogEvent;

import java.util.EnumSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsImplTest {

    private Context context;
    private ApplicationSettingsImpl settings;

    @Before
    public void setUp() {
        // Each test uses the same application Context, so values saved in one test would be
        // visible to a later one only if Robolectric kept them between tests.
        context = RuntimeEnvironment.getApplication();
        settings = new ApplicationSettingsImpl(context, new Gson());
    }

    /**
     * The expected defaults: a freshly constructed ScanSettings, a low-pass filter of -70, logs
     * sorted by date descending with the default severities, brightness 255, forced scanning on,
     * and forced firmware erase and beacon state sync off; shared so both default tests check the
     * same list.
     */
    private void assertDefaults(ApplicationSettings settings) {
        // Compared with equals, so ScanSettings needs value equality for this and the read-back
        // check to pass.
        assertEquals(new ScanSettings(), settings.getScanSettings());
        assertEquals(-70, settings.getLowPassFilterConfig().getCurrentLowPassFilter());
        assertEquals(LogSettings.LogSortOrder.DATE_DESC, settings.getLogSettings().getLogSortOrder());
        assertEquals(LogSettings.DEFAULT_SEVERITIES, settings.getLogSettings().getLogEventSeverities());
        assertEquals(255, settings.getScreenBrightness());
        assertTrue(settings.isForceScanEnabled());
        assertFalse(settings.isForceEraseFirmware());
        assertFalse(settings.isEnableBeaconStateSyncOption());
    }

    @Test
    public void nothingStoredGivesTheDefaults() {
        assertDefaults(settings);
    }

    @Test
    public void savedSettingsAreReadBackByAnotherInstance() {
        // A non-default value for each field, so reading back the defaults could not pass by
        // accident.
        ScanSettings scanSettings = new ScanSettings();
        scanSettings.setSortOrder(ScanSettings.SortOrder.NAME_DESC);
        scanSettings.setRssi(-80);
        scanSettings.setMatchString("lobby");
        LogSettings logSettings = LogSettings.defaultLogSettings();
        logSettings.setLogSortOrder(LogSettings.LogSortOrder.DATE_ASC);
        // A single severity replaces the default set.
        logSettings.setLogEventSeverities(EnumSet.of(LogEvent.Severity.ERROR));

        settings.saveScanSettings(scanSettings);
        settings.saveLogSettings(logSettings);
        // The filter is saved as a BulkSettings carrying -55 and read back through
        // getCurrentLowPassFilter.
        settings.saveLowPassFilterConfig(new BulkSettings(-55));
        settings.saveScreenBrightness(120);
        settings.setForceScanEnabled(false);
        // Saved with setForceFirmwareFromScratch and read back through isForceEraseFirmware, so
        // both names refer to the same stored flag.
        settings.setForceFirmwareFromScratch(true);
        settings.setEnableBeaconStateSyncOption(true);

        // A second instance has no values of its own in memory, so everything below comes from
        // storage.
        ApplicationSettings reread = new ApplicationSettingsImpl(context, new Gson());
        assertEquals(scanSettings, reread.getScanSettings());
        assertEquals(LogSettings.LogSortOrder.DATE_ASC, reread.getLogSettings().getLogSortOrder());
        assertEquals(EnumSet.of(LogEvent.Severity.ERROR), reread.getLogSettings().getLogEventSeverities());
        assertEquals(-55, reread.getLowPassFilterConfig().getCurrentLowPassFilter());
        assertEquals(120, reread.getScreenBrightness());
        assertFalse(reread.isForceScanEnabled());
        assertTrue(reread.isForceEraseFirmware());
        assertTrue(reread.isEnableBeaconStateSyncOption());
    }

    @Test
    public void clearingTheMetaDataBringsBackTheDefaults() {
        // Moves three values away from their defaults so restoring them can be seen.
        settings.saveScreenBrightness(10);
        settings.setForceScanEnabled(false);
        settings.saveLowPassFilterConfig(new BulkSettings(-60));

        // The same instance must report the defaults afterwards, so any values it held in memory
        // are dropped as well.
        settings.clearMetaData();

        assertDefaults(settings);
    }
}
