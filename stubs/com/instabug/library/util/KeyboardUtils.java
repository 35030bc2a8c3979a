// Stand-in for the bug-reporting SDK: hides the soft keyboard of an activity.
package com.instabug.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hide(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused != null ? focused.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
