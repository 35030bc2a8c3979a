// Stand-in for the bug-reporting SDK: moves accessibility focus to a view.
package com.instabug.survey.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityUtils {

    public static void requestAccessibilityFocus(View view) {
        if (view == null) return;
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }
}
