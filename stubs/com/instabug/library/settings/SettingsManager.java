// Stand-in for the bug-reporting SDK: core settings kept in the "instabug" preferences (first
// seen, the app version it was fetched for, the features settings, UI-trace mode, crash flag,
// percentage features).
package com.instabug.library.settings;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.model.b;
import com.instabug.library.percentagefeatures.PercentageValue;

public class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug");
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** Marks that the last session ended in a crash ("ib_crashed_session"). */
    public void E0(boolean crashed) {
        prefs().putBoolean("ib_crashed_session", crashed);
    }

    /** Stores the first-seen timestamp from the backend ("ib_first_seen"). */
    public void O0(long firstSeen) {
        prefs().putLong("ib_first_seen", firstSeen);
    }

    /** Stores the app version first_seen was fetched for ("ib_first_seen_app_version"); null clears it. */
    public void X0(String appVersion) {
        prefs().putString("ib_first_seen_app_version", appVersion);
    }

    public String v() {
        return prefs().getString("ib_first_seen_app_version", null);
    }

    /** Persists the features settings as JSON ("ib_features_settings"). */
    public void L0(b settings) {
        prefs().putString("ib_features_settings", settings == null ? null : settings.toJson());
    }

    public b o() {
        return b.fromJson(prefs().getString("ib_features_settings", null));
    }

    /** UI-trace mode ("ib_ui_trace_mode"); 2 means automatic UI traces are on. */
    public int h() {
        return prefs().getInt("ib_ui_trace_mode", 2);
    }

    public PercentageValue getFeaturePercentage(Feature feature) {
        PercentageValue value = new PercentageValue();
        value.loadFromJson(prefs().getString("ib_feature_percentage_" + feature.name(), null));
        return value;
    }

    public void setFeaturePercentage(Feature feature, PercentageValue value) {
        prefs().putString("ib_feature_percentage_" + feature.name(), value.toJson());
    }

    public void setPercentageFeatureEnabled(Feature feature, boolean enabled) {
        prefs().putBoolean("ib_percentage_feature_enabled_" + feature.name(), enabled);
    }
}
