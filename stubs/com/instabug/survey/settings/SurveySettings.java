// Stand-in for the bug-reporting SDK: survey settings in the "instabug_survey" preferences
// ("days_interval" 30, "count_limit" 2, "legacy_mode" false).
package com.instabug.survey.settings;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

public class SurveySettings {

    private static final SurveySettings INSTANCE = new SurveySettings();

    static PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug_survey");
    }

    public static SurveySettings getInstance() {
        return INSTANCE;
    }

    public int getDaysInterval() {
        return prefs().getInt("days_interval", 30);
    }

    public int getCountLimit() {
        return prefs().getInt("count_limit", 2);
    }

    public boolean isLegacyMode() {
        return prefs().getBoolean("legacy_mode", false);
    }
}
