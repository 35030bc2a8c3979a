// Stand-in for the bug-reporting SDK: hides the soft keyboard of a survey's activity.
package com.instabug.survey.utils;

import android.app.Activity;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils2.hideKeyboard(activity);
    }
}
