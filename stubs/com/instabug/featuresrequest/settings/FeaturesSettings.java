// Stand-in for the bug-reporting SDK: feature-request settings in the "instabug_features_request"
// preferences ("email_required", false by default; "sort_option", 1 by default).
package com.instabug.featuresrequest.settings;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

public class FeaturesSettings {

    private static final FeaturesSettings INSTANCE = new FeaturesSettings();

    static PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug_features_request");
    }

    public static FeaturesSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEmailRequired() {
        return prefs().getBoolean("email_required", false);
    }

    public static int getSortOption() {
        return prefs().getInt("sort_option", 1);
    }

    public static void setSortOption(int option) {
        prefs().putInt("sort_option", option);
    }
}
