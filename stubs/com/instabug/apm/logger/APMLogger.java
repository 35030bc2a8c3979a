// Stand-in for the bug-reporting SDK: APM's public logger (android.util.Log, tag "IBG-APM").
package com.instabug.apm.logger;

import android.util.Log;

public class APMLogger {

    public static void warn(String message) {
        Log.w("IBG-APM", message);
    }
}
