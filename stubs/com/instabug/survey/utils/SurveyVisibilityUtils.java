// Stand-in for the bug-reporting SDK: which survey list entries are shown ("instabug_survey"
// preference "hidden_types", a comma-separated list of types; none hidden by default).
package com.instabug.survey.utils;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

public class SurveyVisibilityUtils {

    public static boolean isVisible(int type) {
        String hidden = new PreferencesUtils(Instabug.i(), "instabug_survey").getString("hidden_types", "");
        for (String value : hidden.split(",")) {
            if (value.trim().equals(String.valueOf(type))) return false;
        }
        return true;
    }
}
