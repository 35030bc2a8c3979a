/*
 * Tests for FeaturePercentages.updateFeaturePercentage, which stores a backend percentage next to
 * a locally drawn SDK value and sets an enabled flag in SharedPreferences. Helpers write a
 * starting PercentageValue through SettingsManager and read the flag from the "instabug"
 * preferences file under a key built from the feature name. The tests cover the
 * unchanged-percentage shortcut, keeping an earlier draw, drawing a new value, the strict
 * comparison that decides the flag, and a null feature. They rely on the preferences starting
 * empty in each test.
 */
package com.instabug.library.percentagefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Feature;
import com.instabug.library.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeaturePercentagesTest {

    private static final Feature F = Feature.BE_USER_ATTRIBUTES;

    /**
     * Same file and mode that the settings code writes, so the test sees the stored flag directly.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("instabug", Context.MODE_PRIVATE);
    }

    /**
     * Seeds both halves of the stored value so that a test can tell which of them the update
     * changed.
     */
    private void store(double be, double sdk) {
        PercentageValue v = new PercentageValue();
        v.setBeValue(be);
        v.setSdkValue(sdk);
        SettingsManager.getInstance().setFeaturePercentage(F, v);
    }

    private boolean enabled() {
        // A missing key reads as false, so a flag that was never written counts as disabled.
        return prefs().getBoolean("ib_percentage_feature_enabled_" + F.name(), false);
    }

    @Test
    public void unchangedBackendPercentageLeavesStateUntouched() {
        store(0.5, 0.9);
        // The flag is forced to true even though a draw of 0.9 is not below 0.5; it stays true
        // only if an equal backend value skips the whole update.
        prefs().edit().putBoolean("ib_percentage_feature_enabled_" + F.name(), true).commit();
        FeaturePercentages.updateFeaturePercentage(F, 0.5);
        assertEquals(0.9, SettingsManager.getInstance().getFeaturePercentage(F).getSdkValue(), 0.0);
        assertTrue(enabled());
    }

    @Test
    public void existingSdkDrawSurvivesPercentageChange() {
        // The backend value moves from 0.5 to 0.7, but the earlier draw of 0.3 must be kept so the
        // feature does not flip on a fresh random draw.
        store(0.5, 0.3);
        FeaturePercentages.updateFeaturePercentage(F, 0.7);
        PercentageValue v = SettingsManager.getInstance().getFeaturePercentage(F);
        assertEquals(0.3, v.getSdkValue(), 0.0);
        assertEquals(0.7, v.getBeValue(), 0.0);
    }

    @Test
    public void newSdkValueIsDrawnWhenNoValueStoredYet() {
        FeaturePercentages.updateFeaturePercentage(F, 0.4);
        PercentageValue v = SettingsManager.getInstance().getFeaturePercentage(F);
        assertEquals(0.4, v.getBeValue(), 0.0);
        // With nothing stored, the draw must fall in the open range between 0 and 1, which tells a
        // drawn value apart from a zero default.
        assertNotEquals(0.0, v.getSdkValue(), 0.0);
        assertTrue(v.getSdkValue() < 1.0);
    }

    @Test
    public void featureEnabledOnlyWhenSdkDrawBelowPercentage() {
        store(0.5, 0.3);
        // 0.3 is below 0.31, so the feature turns on; at 0.3 the draw equals the percentage and
        // the feature turns off, which shows the comparison is strict.
        FeaturePercentages.updateFeaturePercentage(F, 0.31);
        assertTrue(enabled());
        FeaturePercentages.updateFeaturePercentage(F, 0.3);
        assertFalse(enabled());
    }

    @Test
    public void nullFeatureIsIgnored() {
        FeaturePercentages.updateFeaturePercentage(null, 0.5);
        // An empty preferences map shows that a null feature makes the method return before
        // writing anything.
        assertTrue(prefs().getAll().isEmpty());
    }
}
