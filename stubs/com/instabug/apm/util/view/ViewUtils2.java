// Stand-in for the bug-reporting SDK: tells the SDK's own screens, which APM does not trace.
package com.instabug.apm.util.view;

import android.app.Activity;

public class ViewUtils2 {

    /** True for the SDK's own activities (classes under com.instabug). */
    public static boolean isInView(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith("com.instabug.");
    }
}
